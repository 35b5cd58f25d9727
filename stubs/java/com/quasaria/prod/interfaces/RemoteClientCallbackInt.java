/*
 * Stand-in for the framework's RemoteClientCallbackInt: this client as the server sees it.
 */
package com.quasaria.prod.interfaces;

import java.rmi.RemoteException;
import java.util.Date;

import com.quasaria.prod.stubs.client.listeners.VLRemoteAlarmListener;

public interface RemoteClientCallbackInt {
	String getRemoteClientName() throws RemoteException;

	/** The state the client asks for at registration: 4 asks to be the autoconfig master. */
	void setClientType(int clientType);

	int getClientType();

	void addRemoteClientListener(VLRemoteAlarmListener listener);

	void removeRemoteClientListener(VLRemoteAlarmListener listener);

	void alarmLogUpdated(int severity, int eventId);

	void updateClientState(String clientName, int state);

	void showNotificationMessage(Date date, String profileName, String message, int type);

	/** The alarm database was cleared or reset. */
	void alarmDatabaseUpdated();
}
