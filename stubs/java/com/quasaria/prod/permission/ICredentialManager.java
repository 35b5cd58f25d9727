/*
 * Stand-in for the framework's ICredentialManager: written from the autoconfig client's callers.
 */
package com.quasaria.prod.permission;

public interface ICredentialManager {
	boolean getSchedPrivilege(String privilegeGroup, String privilege);
}
