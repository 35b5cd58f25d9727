/*
 * Stand-in for the framework's ManagedElement: written from the autoconfig client's callers.
 * Anything the client shows in its tree and keeps in a profile.
 */
package com.quasaria.prod.model;

import java.io.Serializable;

public interface ManagedElement extends Serializable {
	String getName();
}
