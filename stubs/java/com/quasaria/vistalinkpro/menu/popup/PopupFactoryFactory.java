/*
 * Stand-in for the framework's PopupFactoryFactory: written from the autoconfig client's callers.
 * Chooses the popup factory for the active element; the framework's own elements have none here.
 */
package com.quasaria.vistalinkpro.menu.popup;

import com.quasaria.vistalinkpro.menu.ioc.IActiveElementProvider;

public class PopupFactoryFactory {
	protected IActiveElementProvider activeElementProvider;

	public PopupFactoryFactory(IActiveElementProvider activeElementProvider) {
		this.activeElementProvider = activeElementProvider;
	}

	public IPopupFactory create() {
		return null;
	}
}
