/*
 * Stand-in for the framework's IRMIServerConnector: written from the autoconfig client's callers.
 */
package com.quasaria.prod.util;

import com.quasaria.prod.interfaces.RemoteClientCallbackInt;

public interface IRMIServerConnector {
	RemoteClientCallbackInt getRemoteClient();

	QuasariaRMIServer getQuasariaRMIServer();

	void connect();

	void disconnect();
}
