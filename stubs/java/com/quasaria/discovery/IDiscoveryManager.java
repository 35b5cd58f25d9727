/*
 * Stand-in for the framework's IDiscoveryManager: written from the autoconfig client's callers.
 */
package com.quasaria.discovery;

public interface IDiscoveryManager {
	void startDiscovery();

	void stopDiscovery();

	int getActiveAgentCount();

	boolean isAgentActive(String hostIp);

	String getCardAgentIPForFrame(String frameHostIp, int slot);
}
