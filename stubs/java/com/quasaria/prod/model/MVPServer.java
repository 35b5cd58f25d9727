/*
 * Stand-in for the framework's MVPServer: written from the autoconfig client's callers.
 * A graphics server agent; the plant data has none, the client only tests for it.
 */
package com.quasaria.prod.model;

public class MVPServer extends BaseAgent {
	public MVPServer(String hostIp, AgentInfo agentInfo) {
		super(hostIp, agentInfo);
	}
}
