/*
 * Stand-in for the framework's Dvl: written from the autoconfig client's callers.
 * A display layout (DVL) that can be launched.
 */
package com.quasaria.prod.model.dvl;

import com.quasaria.prod.model.ManagedElement;

public class Dvl implements ManagedElement {
	private final String uid;
	private final String name;

	public Dvl(String uid, String name) {
		this.uid = uid;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getUID() {
		return uid;
	}

	public String toString() {
		return name;
	}
}
