/*
 * Stand-in for the framework's RMI server connection: connects this client to the in-process
 * server stand-in and hands the server's calls to the client's handler and alarm listeners.
 */
package com.quasaria.prod.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.quasaria.prod.interfaces.RemoteClientCallbackInt;
import com.quasaria.prod.stubs.client.listeners.VLRemoteAlarmListener;
import com.quasaria.vistalinkpro.BaseRemoteClientHandler;

public class RMIServerConnector implements IRMIServerConnector {
	private QuasariaRMIServer server = new QuasariaRMIServer();
	private RemoteClient remoteClient = new RemoteClient();
	private BaseRemoteClientHandler clientHandler;

	private class RemoteClient implements RemoteClientCallbackInt {
		private int clientType = 3;
		private List<VLRemoteAlarmListener> listeners = new CopyOnWriteArrayList<>();

		public String getRemoteClientName() throws RemoteException {
			try {
				return "AutoConfig@" + InetAddress.getLocalHost().getHostName();
			} catch (UnknownHostException ex) {
				throw new RemoteException("no host name", ex);
			}
		}

		public void setClientType(int clientType) {
			this.clientType = clientType;
		}

		public int getClientType() {
			return clientType;
		}

		public void addRemoteClientListener(VLRemoteAlarmListener listener) {
			listeners.add(listener);
		}

		public void removeRemoteClientListener(VLRemoteAlarmListener listener) {
			listeners.remove(listener);
		}

		public void alarmLogUpdated(int severity, int eventId) {
			for (VLRemoteAlarmListener listener : listeners)
				listener.serverLogUpdated(severity, eventId, null);
		}

		public void updateClientState(String clientName, int state) {
			if (clientHandler != null)
				clientHandler.updateClientState(clientName, state);
		}

		public void showNotificationMessage(Date date, String profileName, String message, int type) {
			if (clientHandler != null)
				clientHandler.showNotificationMessageFromAutoConfigSystem(date, profileName, message, type);
		}

		public void alarmDatabaseUpdated() {
			try {
				if (clientHandler != null)
					clientHandler.serverUpdatedAlarmDB();
			} catch (RemoteException ex) {
				System.out.println("RMIServerConnector: alarm database update not handled: " + ex.getMessage());
			}
		}
	}

	public void setClientHandler(BaseRemoteClientHandler clientHandler) {
		this.clientHandler = clientHandler;
	}

	public RemoteClientCallbackInt getRemoteClient() {
		return remoteClient;
	}

	public QuasariaRMIServer getQuasariaRMIServer() {
		return server;
	}

	public void connect() {
		try {
			server.updateClientRegisterInfo(remoteClient);
		} catch (RemoteException ex) {
			System.out.println("RMIServerConnector: registration failed: " + ex.getMessage());
		}
	}

	public void disconnect() {
		server.unregister(remoteClient);
	}
}
