/*
 * Stand-in for the framework's BaseRemoteClientHandler: receives the server's calls for this
 * client. The autoconfig client's handler overrides the calls it acts on.
 */
package com.quasaria.vistalinkpro;

import java.rmi.RemoteException;
import java.util.Date;

import com.quasaria.prod.util.RMIServerConnector;
import com.quasaria.vistalinkpro.util.settings.IVLSystemSettings;
import com.quasaria.vistalinkpro.util.settings.clientconfig.IClientConfig;
import com.quasaria.vistalinkpro.views.ClientViewDriver;

public class BaseRemoteClientHandler {
	public BaseRemoteClientHandler(VLBaseFrame baseFrame, IClientConfig clientConfig, ClientViewDriver viewDriver,
			IVLSystemSettings systemSettings, StandaloneTransitioner standaloneTransitioner) throws RemoteException {
		((RMIServerConnector) baseFrame.getMasterManager().getRMIServerConnector()).setClientHandler(this);
	}

	public void showNotificationMessageFromAutoConfigSystem(Date date, String profileName, String message, int type) {
	}

	public void serverUpdatedAlarmDB() throws RemoteException {
	}

	public void updateClientState(String clientName, int state) {
	}

	public void serverShutdown() {
	}
}
