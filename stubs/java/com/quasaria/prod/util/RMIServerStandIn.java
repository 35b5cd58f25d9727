/*
 * Plain stand-in for the server (the server is not rebuilt): a small program of its own that the
 * clients reach over Java RMI on this machine, at the host and port of the server settings
 * (RMIServerConnector). The first client that registers asking to be master (type 4) becomes the
 * master; the others are slaves (type 3). When the master unregisters or no longer answers, the
 * next registered client that asked to be master becomes master. Request 31 (an autoconfig
 * notification) is relayed to every client. New traplog rows (event_ID above the last seen) are
 * announced to the clients' alarm listeners; a traplog whose highest event_ID drops (rows
 * deleted) is announced as an updated alarm database. Stopped (Ctrl-C or kill), it calls each
 * client's shutdown callback.
 */
package com.quasaria.prod.util;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.sql.ResultSet;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.quasaria.prod.dbmanager.ConnectionManager;
import com.quasaria.prod.interfaces.RemoteClientCallbackInt;
import com.quasaria.prod.serialized.rmi.RemoteClientRequest;

public class RMIServerStandIn implements QuasariaRMIServer {
	public static final int NOTIFICATION_REQUEST = 31;
	private List<RemoteClientCallbackInt> clients = new CopyOnWriteArrayList<>();
	private RemoteClientCallbackInt master;
	private int lastEventId = -1;

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("server stand-in: listening on " + RMIServerConnector.serverHost() + ":" + RMIServerConnector.serverPort());
	}

	/** Binds a new stand-in in a registry at the server port; a shutdown hook calls the clients' shutdown callbacks. */
	public static void start() throws RemoteException {
		RMIServerConnector.useServerHost();
		RMIServerStandIn server = new RMIServerStandIn();
		Registry registry = LocateRegistry.createRegistry(RMIServerConnector.serverPort());
		registry.rebind(RMIServerConnector.SERVER_NAME, UnicastRemoteObject.exportObject(server, 0));
		Runtime.getRuntime().addShutdownHook(new Thread(server::shutdown));
		Thread watcher = new Thread(server::watchClientsAndTrapLog, "server stand-in watcher");
		watcher.setDaemon(true);
		watcher.start();
	}

	public void updateClientRegisterInfo(RemoteClientCallbackInt client) throws RemoteException {
		int state;
		synchronized (this) {
			if (!clients.contains(client))
				clients.add(client);
			if (master == null && client.getClientType() == 4)
				master = client;
			state = client.equals(master) ? 4 : 3;
		}
		client.updateClientState(client.getRemoteClientName(), state);
	}

	public void unregister(RemoteClientCallbackInt client) {
		RemoteClientCallbackInt newMaster = null;
		synchronized (this) {
			clients.remove(client);
			if (!client.equals(master))
				return;
			master = null;
			for (RemoteClientCallbackInt waiting : clients)
				try {
					if (waiting.getClientType() == 4) {
						master = newMaster = waiting;
						break;
					}
				} catch (RemoteException ex) {
					clients.remove(waiting);
				}
		}
		if (newMaster != null)
			try {
				newMaster.updateClientState(newMaster.getRemoteClientName(), 4);
			} catch (RemoteException ex) {
				unregister(newMaster);
			}
	}

	public void sendServerRequest(RemoteClientRequest request, boolean wait) {
		if (request.getRequestType() != NOTIFICATION_REQUEST)
			return;
		List<Object> arguments = request.getArguments();
		for (RemoteClientCallbackInt client : clients)
			try {
				client.showNotificationMessage((Date) arguments.get(0), (String) arguments.get(1), (String) arguments.get(2),
						((Integer) arguments.get(3)).intValue());
			} catch (RemoteException ex) {
				unregister(client);
			}
	}

	/** Calls each client's shutdown callback. */
	public void shutdown() {
		for (RemoteClientCallbackInt client : clients)
			try {
				client.serverShutdown();
			} catch (RemoteException ex) {
				System.out.println("server stand-in: a client did not take the shutdown: " + ex.getMessage());
			}
		clients.clear();
	}

	private int readLastEventId() throws Exception {
		try (ResultSet max = ConnectionManager.getInstance().getSqlConnObject().getResultSet("SELECT MAX(event_ID) FROM traplog;")) {
			return max != null && max.next() ? max.getInt(1) : lastEventId;
		}
	}

	/** Every second: announces the traplog's changes to the clients, and drops the clients that no longer answer. */
	private void watchClientsAndTrapLog() {
		while (true) {
			int eventId = lastEventId;
			try {
				eventId = readLastEventId();
			} catch (Exception ex) {
				System.out.println("server stand-in: traplog not read: " + ex.getMessage());
			}
			for (RemoteClientCallbackInt client : clients)
				try {
					if (lastEventId >= 0 && eventId > lastEventId)
						client.alarmLogUpdated(0, eventId);
					else if (lastEventId >= 0 && eventId < lastEventId)
						client.alarmDatabaseUpdated();
					else
						client.getClientType();
				} catch (RemoteException ex) {
					unregister(client);
				}
			lastEventId = eventId;
			try {
				Thread.sleep(1000);
			} catch (InterruptedException ex) {
				return;
			}
		}
	}
}
