/*
 * Stand-in for the framework's ProfileManagerListener: written from the autoconfig client's callers.
 */
package com.quasaria.prod.evertzprofiles;

public interface ProfileManagerListener {
	/** A profile was added or updated (action 1) or deleted (action 2). */
	void restartAutoConfigSystem(String profileName, int profileAction);
}
