/*
 * Stand-in for the framework's IActiveElementProvider: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.menu.ioc;

import com.quasaria.prod.model.ManagedElement;

public interface IActiveElementProvider {
	ManagedElement getActiveElement();
}
