/*
 * Stand-in for the framework's MacroContainerElement: the heading node over the macro elements.
 */
package com.quasaria.prod.containers;

public class MacroContainerElement extends ContainerElement {
	public MacroContainerElement(String name) {
		super(name);
	}
}
