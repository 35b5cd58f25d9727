/*
 * Stand-in for the framework's Root: written from the autoconfig client's callers.
 * The root node of a hardware tree.
 */
package com.quasaria.prod.model;

public class Root implements ManagedElement {
	private String text = "Root";
	private int state;
	private boolean flashing;

	public String getName() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setState(int state) {
		this.state = state;
	}

	public boolean isFlashing() {
		return flashing;
	}

	public String toString() {
		return text;
	}
}
