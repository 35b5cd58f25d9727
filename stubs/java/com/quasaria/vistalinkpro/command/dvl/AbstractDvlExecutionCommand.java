/*
 * Stand-in for the framework's AbstractDvlExecutionCommand: launches a DVL (a display layout on
 * the multiviewer, which is not rebuilt) and reports to the subclass's callback.
 */
package com.quasaria.vistalinkpro.command.dvl;

import com.quasaria.prod.model.dvl.Dvl;
import com.quasaria.prod.mvp.dvls.DvlLaunchCallback;
import com.quasaria.prod.permission.ICredentialManager;
import com.quasaria.vistalinkpro.util.settings.IVLSystemSettings;

public abstract class AbstractDvlExecutionCommand {
	protected Dvl dvl;

	protected AbstractDvlExecutionCommand(Dvl dvl, IVLSystemSettings systemSettings, ICredentialManager credentialManager) {
		this.dvl = dvl;
	}

	public void doExecute() {
		DvlLaunchCallback callback = getDvlLaunchCallback();
		callback.dvlLaunchStarted();
		if (dvl.getUID() == null || dvl.getUID().isEmpty())
			callback.dvlLaunchError("failed: the DVL has no identifier.", "DVL");
		else
			callback.dvlLaunchCompleted();
	}

	protected abstract DvlLaunchCallback getDvlLaunchCallback();
}
