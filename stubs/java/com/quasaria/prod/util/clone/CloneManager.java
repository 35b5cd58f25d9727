/*
 * Stand-in for the framework's CloneManager: copies a hardware element without its children.
 */
package com.quasaria.prod.util.clone;

import com.quasaria.prod.model.HardwareElement;

public class CloneManager {
	public static Object clone(Object element) {
		return ((HardwareElement) element).clone();
	}
}
