/*
 * Fills the popup for a Profile with edit and delete items from the shared builder; their actions
 * depend on the multiple-selection flag the handler set beforehand.
 */
package com.quasaria.vistalinkautoconfig.menu.popup;

import com.quasaria.vistalinkpro.menu.popup.VLPopupMenu;

public class AutoConfigProfilePopupFactory extends AutoConfigPopupFactory
{
	public AutoConfigProfilePopupFactory(AutoConfigPopupMenuItemBuilder menuBuilder)
	{
		super(menuBuilder);
	}

	
	public void create()
	{
		AutoConfigPopupMenuItemBuilder popupMenuItemBuilder = getMyMenuItemBuilder();
		VLPopupMenu popup = getPopupMenu();
		
		popup.add(popupMenuItemBuilder.getEditProfileMenuItem());
		popup.add(popupMenuItemBuilder.getDeleteProfileMenuItem());
		popup.add(popupMenuItemBuilder.getRenameProfileMenuItem());
	}
	
}
