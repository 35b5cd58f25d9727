/*
 * Plain stand-in for the framework's SNMP manager: the devices are not rebuilt. The plant's
 * devices sit on loopback addresses (127.x.x.x); a set reaches such a device, which takes any
 * non-empty value.
 */
package com.quasaria.prod.snmpmanager;

public class SnmpManager {
	private String hostIp;
	private String community;

	public SnmpManager(String hostIp, String community) {
		this.hostIp = hostIp;
		this.community = community;
	}

	public boolean set(String parameter, String value) {
		return community != null && hostIp != null && hostIp.startsWith("127.") && value != null && !value.isEmpty();
	}
}
