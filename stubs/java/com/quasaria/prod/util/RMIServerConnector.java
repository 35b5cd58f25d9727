/*
 * Stand-in for the framework's RMI server connection: looks the server up over Java RMI, exports
 * this client's callback object to it and hands the server's calls to the client's handler and
 * alarm listeners. Settings come from system properties vlautoconfig.server.host/port, else the
 * environment (VLAUTOCONFIG_SERVER_HOST, _PORT), else 127.0.0.1:1099.
 */
package com.quasaria.prod.util;

import java.awt.EventQueue;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import com.quasaria.prod.interfaces.RemoteClientCallbackInt;
import com.quasaria.prod.stubs.client.listeners.VLRemoteAlarmListener;
import com.quasaria.vistalinkpro.BaseRemoteClientHandler;

public class RMIServerConnector implements IRMIServerConnector {
	public static final String SERVER_NAME = "QuasariaRMIServer";
	private static final AtomicInteger connectors = new AtomicInteger();
	private QuasariaRMIServer server;
	private RemoteClient remoteClient = new RemoteClient();
	private BaseRemoteClientHandler clientHandler;

	static String setting(String key, String def) {
		String v = System.getProperty("vlautoconfig.server." + key);
		if (v == null || v.isEmpty())
			v = System.getenv("VLAUTOCONFIG_SERVER_" + key.toUpperCase());
		return (v == null || v.isEmpty()) ? def : v;
	}

	public static String serverHost() {
		return setting("host", "127.0.0.1");
	}

	public static int serverPort() {
		return Integer.parseInt(setting("port", "1099"));
	}

	/** The server and its clients call each other back at the server host: they run on one machine. */
	static void useServerHost() {
		if (System.getProperty("java.rmi.server.hostname") == null)
			System.setProperty("java.rmi.server.hostname", serverHost());
	}

	private class RemoteClient implements RemoteClientCallbackInt {
		private int clientType = 3;
		private String name;
		private List<VLRemoteAlarmListener> listeners = new CopyOnWriteArrayList<>();

		/** This program's own name: two clients on one machine differ by process and connector. */
		public synchronized String getRemoteClientName() throws RemoteException {
			try {
				if (name == null)
					name = "AutoConfig@" + InetAddress.getLocalHost().getHostName() + ":" + ProcessHandle.current().pid() + "."
							+ connectors.incrementAndGet();
				return name;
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

		/** Returns at once: the handler's message waits for the user on the event thread. */
		public void serverShutdown() {
			if (clientHandler != null)
				EventQueue.invokeLater(clientHandler::serverShutdown);
		}
	}

	public void setClientHandler(BaseRemoteClientHandler clientHandler) {
		this.clientHandler = clientHandler;
	}

	public RemoteClientCallbackInt getRemoteClient() {
		return remoteClient;
	}

	/** The server, looked up on first use with this client's callback object exported; null when it is not reached. */
	public synchronized QuasariaRMIServer getQuasariaRMIServer() {
		if (server == null) {
			try {
				useServerHost();
				UnicastRemoteObject.exportObject(remoteClient, 0);
				server = (QuasariaRMIServer) LocateRegistry.getRegistry(serverHost(), serverPort()).lookup(SERVER_NAME);
			} catch (Exception ex) {
				System.out.println("RMIServerConnector: server not reached at " + serverHost() + ":" + serverPort() + ": " + ex);
				try {
					UnicastRemoteObject.unexportObject(remoteClient, true);
				} catch (RemoteException notExported) {
				}
			}
		}
		return server;
	}

	public void connect() {
		try {
			if (getQuasariaRMIServer() != null)
				server.updateClientRegisterInfo(remoteClient);
		} catch (RemoteException ex) {
			System.out.println("RMIServerConnector: registration failed: " + ex.getMessage());
		}
	}

	public void disconnect() {
		try {
			if (server != null)
				server.unregister(remoteClient);
		} catch (RemoteException ex) {
			System.out.println("RMIServerConnector: not unregistered: " + ex.getMessage());
		}
	}
}
