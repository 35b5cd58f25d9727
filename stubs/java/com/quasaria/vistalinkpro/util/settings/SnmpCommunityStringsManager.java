/*
 * Stand-in for the framework's SNMP community strings manager: the write community used for a host.
 */
package com.quasaria.vistalinkpro.util.settings;

public class SnmpCommunityStringsManager {
	private String writeCommunity;

	public SnmpCommunityStringsManager(String writeCommunity) {
		this.writeCommunity = writeCommunity;
	}

	public String getWriteCommunity(String hostIp) {
		return writeCommunity;
	}
}
