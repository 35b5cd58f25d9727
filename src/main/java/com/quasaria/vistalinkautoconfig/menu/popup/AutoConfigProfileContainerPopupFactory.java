/*
 * Fills the popup for a profile container element with a "New" submenu, mnemonic N, holding the
 * alarm and sched profile creation items from the shared builder.
 */
package com.quasaria.vistalinkautoconfig.menu.popup;

import com.quasaria.vistalinkpro.menu.popup.VLPopupMenu;

import javax.swing.JMenu;

public class AutoConfigProfileContainerPopupFactory extends AutoConfigPopupFactory
{
	public AutoConfigProfileContainerPopupFactory(AutoConfigPopupMenuItemBuilder newPopupMenuItemBuilder)
	{
		super(newPopupMenuItemBuilder);
	}
	
	public void create()
	{
		AutoConfigPopupMenuItemBuilder popupMenuItemBuilder = getMyMenuItemBuilder();
		// Only set while createPopup runs, which assigns the menu before calling create().
		VLPopupMenu popup = getPopupMenu();
		
		JMenu newContainerMenu = new JMenu("New");
		newContainerMenu.setMnemonic('N');
		newContainerMenu.add(popupMenuItemBuilder.getAlarmProfileMenuItem());
		newContainerMenu.add(popupMenuItemBuilder.getSchedProfileMenuItem());
		popup.add(newContainerMenu);
		}
}
