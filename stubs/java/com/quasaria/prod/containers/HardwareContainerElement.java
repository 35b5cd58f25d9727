/*
 * Stand-in for the framework's HardwareContainerElement: the heading node over the hardware elements.
 */
package com.quasaria.prod.containers;

public class HardwareContainerElement extends ContainerElement {
	public HardwareContainerElement(String name) {
		super(name);
	}
}
