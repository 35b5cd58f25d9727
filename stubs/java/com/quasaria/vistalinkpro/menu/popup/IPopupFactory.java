/*
 * Stand-in for the framework's IPopupFactory: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.menu.popup;

public interface IPopupFactory {
	VLPopupMenu createPopup();
}
