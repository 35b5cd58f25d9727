/*
 * Base for the profile popup factories: createPopup makes a new menu, has the subclass's create()
 * fill it through getPopupMenu, then returns it, with items coming from the builder given at
 * construction.
 */
package com.quasaria.vistalinkautoconfig.menu.popup;

import com.quasaria.vistalinkpro.menu.popup.AbstractPopupFactory;
import com.quasaria.vistalinkpro.menu.popup.IPopupFactory;
import com.quasaria.vistalinkpro.menu.popup.VLPopupMenu;

public abstract class AutoConfigPopupFactory extends AbstractPopupFactory implements IPopupFactory
{
	private VLPopupMenu popup;
	private AutoConfigPopupMenuItemBuilder popupMenuItemBuilder;
	
	public AutoConfigPopupFactory(AutoConfigPopupMenuItemBuilder newPopupMenuItemBuilder)
	{
		this.popupMenuItemBuilder = newPopupMenuItemBuilder;
	}
	
	public AutoConfigPopupMenuItemBuilder getMyMenuItemBuilder()
	{
		return popupMenuItemBuilder;
	}

	
	public VLPopupMenu createPopup()
	{
		// Each call starts from an empty menu, so nothing from an earlier popup carries over;
		// create() must run after this assignment.
		this.popup = new VLPopupMenu();
		
		create();

		return getPopupMenu();
	}

	protected VLPopupMenu getPopupMenu()
	{
		return popup;
	}

}
