/*
 * Plain stand-in for the framework's sign-in and credentials (not rebuilt): the local user who
 * started the client holds every autoconfig privilege.
 */
package com.quasaria.prod.permission;

public class CredentialManager implements ICredentialManager {
	public boolean getSchedPrivilege(String privilegeGroup, String privilege) {
		return true;
	}
}
