/*
 * Stand-in for the framework's AbstractPopupFactory: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.menu.popup;

public abstract class AbstractPopupFactory implements IPopupFactory {
	public abstract void create();
}
