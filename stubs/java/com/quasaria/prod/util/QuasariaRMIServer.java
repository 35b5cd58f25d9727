/*
 * Stand-in for the framework's QuasariaRMIServer: the server's remote interface as the autoconfig
 * client calls it over Java RMI. The server behind it is a plain stand-in, RMIServerStandIn.
 */
package com.quasaria.prod.util;

import java.rmi.Remote;
import java.rmi.RemoteException;

import com.quasaria.prod.interfaces.RemoteClientCallbackInt;
import com.quasaria.prod.serialized.rmi.RemoteClientRequest;

public interface QuasariaRMIServer extends Remote {
	/** Registers the client, or registers it again; the server answers with the client's state. */
	void updateClientRegisterInfo(RemoteClientCallbackInt client) throws RemoteException;

	void unregister(RemoteClientCallbackInt client) throws RemoteException;

	void sendServerRequest(RemoteClientRequest request, boolean wait) throws RemoteException;
}
