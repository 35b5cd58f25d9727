/*
 * Stand-in for the framework's container node: a named heading in a tree that groups elements.
 */
package com.quasaria.prod.containers;

import com.quasaria.prod.model.ManagedElement;

public class ContainerElement implements ManagedElement {
	private String name;

	public ContainerElement(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
