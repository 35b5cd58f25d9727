/*
 * Stand-in for the framework's CrosspointLauncher: takes a crosspoint on its router through the
 * SNMP stand-in (the router is not rebuilt) and reports to the callback.
 */
package com.quasaria.prod.crosspoint;

import com.quasaria.prod.model.Crosspoint;
import com.quasaria.prod.model.ICrosspoint;
import com.quasaria.prod.snmpmanager.SnmpManager;
import com.quasaria.vistalinkpro.util.settings.SnmpCommunityStringsManager;

public class CrosspointLauncher {
	private ICrosspoint crosspoint;
	private SnmpCommunityStringsManager communityStrings;
	private CrosspointLaunchCallback callback;

	public CrosspointLauncher(ICrosspoint crosspoint, SnmpCommunityStringsManager communityStrings, CrosspointLaunchCallback callback) {
		this.crosspoint = crosspoint;
		this.communityStrings = communityStrings;
		this.callback = callback;
	}

	public void launch() {
		Crosspoint target = (Crosspoint) crosspoint;
		callback.crosspointLaunchStarted();
		SnmpManager router = new SnmpManager(target.getHostIp(), communityStrings.getWriteCommunity(target.getHostIp()));
		if (router.set("slot " + target.getSlot() + " input", target.getInput()))
			callback.crosspointLaunchCompleted();
		else
			callback.crosspointLaunchError("failed: router " + target.getHostIp() + " did not take input '" + target.getInput() + "'.",
					"Crosspoint");
	}
}
