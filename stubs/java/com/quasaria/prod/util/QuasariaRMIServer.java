/*
 * Plain in-process stand-in for the server's RMI interface (the server is not rebuilt).
 * The first client that registers asking to be master (type 4) becomes the master; the others are
 * slaves (type 3). Request 31 (an autoconfig notification) is relayed to every client. New traplog
 * rows (event_ID above the last seen) are announced to the clients' alarm listeners; a traplog
 * whose highest event_ID drops (rows deleted) is announced as an updated alarm database.
 */
package com.quasaria.prod.util;

import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import com.quasaria.prod.dbmanager.ConnectionManager;
import com.quasaria.prod.interfaces.RemoteClientCallbackInt;
import com.quasaria.prod.serialized.rmi.RemoteClientRequest;

public class QuasariaRMIServer {
	public static final int NOTIFICATION_REQUEST = 31;
	private List<RemoteClientCallbackInt> clients = new CopyOnWriteArrayList<>();
	private RemoteClientCallbackInt master;
	private Thread trapLogWatcher;
	private int lastEventId = -1;

	public synchronized void updateClientRegisterInfo(RemoteClientCallbackInt client) throws RemoteException {
		if (!clients.contains(client))
			clients.add(client);
		if (master == null && client.getClientType() == 4)
			master = client;
		client.updateClientState(client.getRemoteClientName(), master == client ? 4 : 3);
		if (trapLogWatcher == null) {
			trapLogWatcher = new Thread(this::watchTrapLog, "traplog watcher");
			trapLogWatcher.setDaemon(true);
			trapLogWatcher.start();
		}
	}

	public synchronized void unregister(RemoteClientCallbackInt client) {
		clients.remove(client);
		if (master == client)
			master = null;
	}

	public void sendServerRequest(RemoteClientRequest request, boolean wait) {
		if (request.getRequestType() != NOTIFICATION_REQUEST)
			return;
		List<Object> arguments = request.getArguments();
		for (RemoteClientCallbackInt client : clients)
			client.showNotificationMessage((Date) arguments.get(0), (String) arguments.get(1), (String) arguments.get(2),
					((Integer) arguments.get(3)).intValue());
	}

	private int readLastEventId() throws Exception {
		try (ResultSet max = ConnectionManager.getInstance().getSqlConnObject().getResultSet("SELECT MAX(event_ID) FROM traplog;")) {
			return max != null && max.next() ? max.getInt(1) : lastEventId;
		}
	}

	private void watchTrapLog() {
		while (!clients.isEmpty() || lastEventId < 0) {
			try {
				int eventId = readLastEventId();
				if (lastEventId >= 0 && eventId != lastEventId)
					for (RemoteClientCallbackInt client : clients)
						if (eventId > lastEventId)
							client.alarmLogUpdated(0, eventId);
						else
							client.alarmDatabaseUpdated();
				lastEventId = eventId;
				Thread.sleep(1000);
			} catch (Exception ex) {
				return;
			}
		}
	}
}
