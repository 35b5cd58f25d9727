/*
 * Stand-in for the framework's ISelectionProvider: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.menu.ioc.selection;

import java.util.Vector;

public interface ISelectionProvider {
	Vector getSelectedNodes();

	Vector getSelectedManagerElements();
}
