/*
 * Stand-in for the framework's AdvancedConfigGraph: the configuration shown in the profile
 * dialog's details tree; its listeners hear when it is replaced.
 */
package com.quasaria.prod.config.dialogs.advanced.configtree;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import com.quasaria.prod.config.advance.AdvancedHardwareConfiguration;

public class AdvancedConfigGraph {
	public static final String ADVANCEDCONFIG_DEFAULT_NAME = "Configuration";
	private AdvancedHardwareConfiguration configuration = new AdvancedHardwareConfiguration(ADVANCEDCONFIG_DEFAULT_NAME);
	private List<Runnable> listeners = new ArrayList<>();

	public AdvancedConfigGraph() throws RemoteException {
	}

	public AdvancedHardwareConfiguration getConfiguration() {
		return configuration;
	}

	public void setConfiguration(AdvancedHardwareConfiguration configuration) {
		this.configuration = configuration;
		for (Runnable listener : listeners)
			listener.run();
	}

	void addChangeListener(Runnable listener) {
		listeners.add(listener);
	}
}
