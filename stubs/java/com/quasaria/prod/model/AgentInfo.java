/*
 * Stand-in for the framework's AgentInfo: written from the autoconfig client's callers.
 * What discovery knows of an agent: its identifier, resolved name and base OID.
 */
package com.quasaria.prod.model;

import java.io.Serializable;

public class AgentInfo implements Serializable {
	private final String identifier;
	private final String resolvedAgentName;
	private final String oidBase;

	public AgentInfo(String identifier, String resolvedAgentName, String oidBase) {
		this.identifier = identifier;
		this.resolvedAgentName = resolvedAgentName;
		this.oidBase = oidBase;
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getResolvedAgentName() {
		return resolvedAgentName;
	}

	public String getOidBase() {
		return oidBase;
	}
}
