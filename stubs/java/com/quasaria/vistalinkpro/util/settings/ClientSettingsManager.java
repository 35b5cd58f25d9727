/*
 * Stand-in for the framework's client settings manager: writes the client settings at exit.
 */
package com.quasaria.vistalinkpro.util.settings;

import java.io.IOException;

import com.quasaria.prod.permission.ICredentialManager;

public class ClientSettingsManager {
	public void saveSystemSettings(ICredentialManager credentialManager, IVLSystemSettings settings) {
		try {
			((VLSystemSettings) settings).save();
		} catch (IOException ex) {
			System.out.println("ClientSettingsManager: settings not saved: " + ex.getMessage());
		}
	}
}
