/*
 * Stand-in for the framework's DvlContainerElement: the heading node over the dvl elements.
 */
package com.quasaria.prod.containers;

public class DvlContainerElement extends ContainerElement {
	public DvlContainerElement(String name) {
		super(name);
	}
}
