/*
 * Plain stand-in for the framework's SNMP manager: the devices are not rebuilt. A set reaches a
 * device when discovery reports its host active, and a device takes any non-empty value.
 */
package com.quasaria.prod.snmpmanager;

import com.quasaria.discovery.IDiscoveryManager;

public class SnmpManager {
	private String hostIp;
	private String community;
	private IDiscoveryManager discoveryManager;

	public SnmpManager(String hostIp, String community, IDiscoveryManager discoveryManager) {
		this.hostIp = hostIp;
		this.community = community;
		this.discoveryManager = discoveryManager;
	}

	public boolean set(String parameter, String value) {
		return community != null && discoveryManager.isAgentActive(hostIp) && value != null && !value.isEmpty();
	}
}
