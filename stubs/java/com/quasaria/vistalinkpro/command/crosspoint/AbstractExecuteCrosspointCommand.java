/*
 * Stand-in for the framework's AbstractExecuteCrosspointCommand: takes a crosspoint through the
 * launcher the subclass supplies; with no SNMP manager for the router the subclass is warned.
 */
package com.quasaria.vistalinkpro.command.crosspoint;

import com.quasaria.prod.crosspoint.CrosspointLauncher;
import com.quasaria.prod.model.Crosspoint;
import com.quasaria.prod.model.ICrosspoint;
import com.quasaria.prod.model.ICrosspointParticipant;
import com.quasaria.prod.permission.ICredentialManager;
import com.quasaria.prod.snmpmanager.SnmpManager;
import com.quasaria.vistalinkpro.util.settings.IVLSystemSettings;

public abstract class AbstractExecuteCrosspointCommand {
	protected IVLSystemSettings systemSettings;
	private ICrosspoint crosspoint;

	protected AbstractExecuteCrosspointCommand(ICrosspoint crosspoint, IVLSystemSettings systemSettings, ICredentialManager credentialManager) {
		this.crosspoint = crosspoint;
		this.systemSettings = systemSettings;
	}

	public void doExecute() {
		ICrosspointParticipant router = (Crosspoint) crosspoint;
		if (router.getHostIp() == null || router.getHostIp().isEmpty()) {
			triggerNullSnmpManagerWarning();
			return;
		}
		SnmpManager snmpManager = new SnmpManager(router.getHostIp(),
				systemSettings.getSnmpCommunityStringsManager().getWriteCommunity(router.getHostIp()));
		getCrosspointRouterInput(snmpManager, router, false);
		getCrosspointLauncher().launch();
	}

	protected abstract void triggerNullSnmpManagerWarning();

	protected abstract CrosspointLauncher getCrosspointLauncher();

	protected abstract String getCrosspointRouterInput(SnmpManager snmpManager, ICrosspointParticipant crosspointRouter,
			boolean isCrosspointLabelTracked);
}
