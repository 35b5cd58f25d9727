/*
 * Stand-in for the framework's NullView: written from the autoconfig client's callers.
 * Stands for "no view selected".
 */
package com.quasaria.vistalinkpro.views;

public class NullView extends View {
	public NullView() {
		super("", 0);
	}
}
