/*
 * Stand-in for the framework's ProfileManagedElement: written from the autoconfig client's callers.
 * A macro, crosspoint or DVL as a profile stores it: type descriptor, UID and the element.
 */
package com.quasaria.prod.model.acprofile;

import com.quasaria.prod.model.ManagedElement;

public class ProfileManagedElement implements ManagedElement {
	private final String type;
	private final String uid;
	private final ManagedElement element;

	public ProfileManagedElement(String type, String uid, ManagedElement element) {
		this.type = type;
		this.uid = uid;
		this.element = element;
	}

	public ManagedElement getProfileManagedElement() {
		return element;
	}

	public String getType() {
		return type;
	}

	public String getUID() {
		return uid;
	}

	public String getName() {
		return element.getName();
	}
}
