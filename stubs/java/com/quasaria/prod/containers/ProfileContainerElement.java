/*
 * Stand-in for the framework's ProfileContainerElement: the heading node over the profile elements.
 */
package com.quasaria.prod.containers;

public class ProfileContainerElement extends ContainerElement {
	public ProfileContainerElement(String name) {
		super(name);
	}
}
