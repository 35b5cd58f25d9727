/*
 * Stand-in for the framework's ConfigurationContainerElement: the heading node over the configuration elements.
 */
package com.quasaria.prod.containers;

public class ConfigurationContainerElement extends ContainerElement {
	public ConfigurationContainerElement(String name) {
		super(name);
	}
}
