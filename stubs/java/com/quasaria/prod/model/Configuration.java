/*
 * Stand-in for the framework's Configuration: written from the autoconfig client's callers.
 * A configuration file, known by its name.
 */
package com.quasaria.prod.model;

public class Configuration implements ManagedElement {
	private final String name;

	public Configuration(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
