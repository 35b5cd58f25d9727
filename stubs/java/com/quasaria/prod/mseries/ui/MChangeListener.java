/*
 * Stand-in for the framework's MChangeListener: told when an MDateEntryField's value changes.
 */
package com.quasaria.prod.mseries.ui;

public interface MChangeListener {
	void valueChanged(MChangeEvent e);
}
