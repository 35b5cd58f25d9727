/*
 * Stand-in for the framework's BaseAgent: written from the autoconfig client's callers.
 * An agent at an IP address (a frame or a stand-alone product).
 */
package com.quasaria.prod.model;

public class BaseAgent extends HardwareElement {
	private String hostIp;
	private AgentInfo agentInfo;
	private boolean virtual;

	public BaseAgent(String hostIp, AgentInfo agentInfo) {
		this.hostIp = hostIp;
		this.agentInfo = agentInfo;
	}

	public String getHostIp() {
		return hostIp;
	}

	public AgentInfo getAgentInfo() {
		return agentInfo;
	}

	public boolean isVirtual() {
		return virtual;
	}

	public void setVirtual(boolean virtual) {
		this.virtual = virtual;
	}

	public String toString() {
		return agentInfo.getResolvedAgentName() + " " + hostIp;
	}
}
