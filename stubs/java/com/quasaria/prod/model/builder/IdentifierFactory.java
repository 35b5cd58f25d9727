/*
 * Stand-in for the framework's IdentifierFactory: written from the autoconfig client's callers.
 * Gives a macro, crosspoint or DVL its stored identifier (UID) and type descriptor.
 */
package com.quasaria.prod.model.builder;

import com.quasaria.prod.model.Crosspoint;
import com.quasaria.prod.model.ManagedElement;
import com.quasaria.prod.model.ManagedMacro;
import com.quasaria.prod.model.dvl.Dvl;

public class IdentifierFactory {
	public static String produceIdentifier(ManagedElement element) {
		if (element instanceof ManagedMacro)
			return ((ManagedMacro) element).getUID();
		if (element instanceof Crosspoint)
			return ((Crosspoint) element).getUID();
		if (element instanceof Dvl)
			return ((Dvl) element).getUID();
		return null;
	}

	public static String produceTypeDescriptor(ManagedElement element) {
		if (element instanceof ManagedMacro)
			return "macro";
		if (element instanceof Crosspoint)
			return "crosspoint";
		if (element instanceof Dvl)
			return "dvl";
		return null;
	}
}
