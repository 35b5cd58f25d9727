/*
 * Stand-in for the framework's PopupHandler: written from the autoconfig client's callers.
 * Builds the popup menu for the selected tree element.
 */
package com.quasaria.vistalinkpro.menu.popup;

import com.quasaria.vistalinkpro.menu.ioc.IActiveElementProvider;
import com.quasaria.vistalinkpro.menu.ioc.selection.ISelectionProvider;

import javax.swing.JPopupMenu;

public class PopupHandler {
	private PopupFactoryFactory factoryFactory;
	private ISelectionProvider selectionProvider;

	public PopupHandler(PopupFactoryFactory factoryFactory, IActiveElementProvider activeElementProvider, ISelectionProvider selectionProvider) {
		this.factoryFactory = factoryFactory;
		this.selectionProvider = selectionProvider;
	}

	/** Null when the active element has no popup. */
	public JPopupMenu getPopupMenu() {
		return createPopupMenu(selectionProvider.getSelectedNodes().size() > 1);
	}

	protected JPopupMenu createPopupMenu(boolean isMultipleCheck) {
		IPopupFactory factory = factoryFactory.create();
		return factory == null ? null : factory.createPopup();
	}
}
