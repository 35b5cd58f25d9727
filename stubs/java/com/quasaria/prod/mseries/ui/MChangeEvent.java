/*
 * Stand-in for the framework's MChangeEvent: an MDateEntryField's value changed.
 */
package com.quasaria.prod.mseries.ui;

import java.util.EventObject;

public class MChangeEvent extends EventObject {
	public MChangeEvent(Object source) {
		super(source);
	}
}
