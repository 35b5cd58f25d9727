/*
 * Stand-in for the framework's AdvancedConfigHardwareTreeGraph: the hardware a configuration can be
 * loaded onto, as picked by the profile dialog.
 */
package com.quasaria.prod.config.dialogs.advanced.hwtree;

import java.rmi.RemoteException;

import com.quasaria.discovery.IDiscoveryManager;
import com.quasaria.prod.model.HardwareGraph;

public class AdvancedConfigHardwareTreeGraph extends HardwareGraph {
	private IDiscoveryManager discoveryManager;

	public AdvancedConfigHardwareTreeGraph(IDiscoveryManager discoveryManager) throws RemoteException {
		this.discoveryManager = discoveryManager;
	}

	public void destroy() {
		getAgentList().clear();
	}
}
