/*
 * Stand-in for the framework's RemoteClientCallbackInt: this client as the server sees it, a
 * remote object the server calls back over Java RMI.
 */
package com.quasaria.prod.interfaces;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;

import com.quasaria.prod.stubs.client.listeners.VLRemoteAlarmListener;

public interface RemoteClientCallbackInt extends Remote {
	String getRemoteClientName() throws RemoteException;

	/** The state the client asks for at registration: 4 asks to be the autoconfig master. */
	void setClientType(int clientType) throws RemoteException;

	int getClientType() throws RemoteException;

	void addRemoteClientListener(VLRemoteAlarmListener listener) throws RemoteException;

	void removeRemoteClientListener(VLRemoteAlarmListener listener) throws RemoteException;

	void alarmLogUpdated(int severity, int eventId) throws RemoteException;

	void updateClientState(String clientName, int state) throws RemoteException;

	void showNotificationMessage(Date date, String profileName, String message, int type) throws RemoteException;

	/** The alarm database was cleared or reset. */
	void alarmDatabaseUpdated() throws RemoteException;

	/** The server is shutting down. */
	void serverShutdown() throws RemoteException;
}
