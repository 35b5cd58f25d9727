/*
 * Stand-in for the framework's ManagedMacro: written from the autoconfig client's callers.
 * A macro: a named list of steps that the macro runner performs.
 */
package com.quasaria.prod.model;

import java.util.List;

public class ManagedMacro implements ManagedElement {
	private final String uid;
	private final String name;
	private final List steps;

	public ManagedMacro(String uid, String name, List steps) {
		this.uid = uid;
		this.name = name;
		this.steps = steps;
	}

	public String getName() {
		return name;
	}

	public String getUID() {
		return uid;
	}

	public ManagedMacro getMacro() {
		return this;
	}

	public List getSteps() {
		return steps;
	}

	public String toString() {
		return name;
	}
}
