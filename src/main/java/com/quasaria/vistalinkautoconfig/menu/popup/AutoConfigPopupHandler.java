/*
 * Extends the base popup handler so that, before each menu is built, the shared item builder
 * learns whether several items are selected, which decides how the profile items wire their
 * actions.
 */
package com.quasaria.vistalinkautoconfig.menu.popup;

import com.quasaria.vistalinkpro.menu.ioc.IActiveElementProvider;
import com.quasaria.vistalinkpro.menu.ioc.selection.ISelectionProvider;
import com.quasaria.vistalinkpro.menu.popup.PopupHandler;

import javax.swing.JPopupMenu;

public class AutoConfigPopupHandler extends PopupHandler
{
	private AutoConfigPopupMenuItemBuilder popupMenuItemBuilder;
	
	public AutoConfigPopupHandler(AutoConfigPopupFactoryFactory popupFactoryCreator, 
			AutoConfigPopupMenuItemBuilder menuItemBuilder, IActiveElementProvider activeElementProvider, ISelectionProvider selectionProvider)
	{
		super(popupFactoryCreator, activeElementProvider, selectionProvider);
		this.popupMenuItemBuilder = menuItemBuilder;
	}

	protected JPopupMenu createPopupMenu(boolean isMultipleCheck)
	{
		// Set before super builds the menu, because the builder reads the flag only while creating
		// each item.
		popupMenuItemBuilder.setAreMultipleItemsSelected(isMultipleCheck);
		
		return super.createPopupMenu(isMultipleCheck);
	}
}
