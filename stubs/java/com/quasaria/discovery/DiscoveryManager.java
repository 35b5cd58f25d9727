/*
 * Plain stand-in for the framework's discovery: the plant's frames are loopback devices, so
 * discovery finds every frame of the hardware graph that is not virtual. A card answers through
 * its frame's address.
 */
package com.quasaria.discovery;

import java.util.HashSet;
import java.util.Set;

import com.quasaria.prod.model.BaseAgent;
import com.quasaria.prod.model.Frame;
import com.quasaria.prod.model.HardwareGraph;

public class DiscoveryManager implements IDiscoveryManager {
	private HardwareGraph hardwareGraph;
	private Set<String> activeAgents = new HashSet<>();

	public DiscoveryManager(HardwareGraph hardwareGraph) {
		this.hardwareGraph = hardwareGraph;
	}

	public synchronized void startDiscovery() {
		for (Object agent : hardwareGraph.getAgentList())
			if (!((BaseAgent) agent).isVirtual())
				activeAgents.add(((BaseAgent) agent).getHostIp());
	}

	public synchronized void stopDiscovery() {
		activeAgents.clear();
	}

	public synchronized int getActiveAgentCount() {
		return activeAgents.size();
	}

	public synchronized boolean isAgentActive(String hostIp) {
		return activeAgents.contains(hostIp);
	}

	public synchronized String getCardAgentIPForFrame(String frameHostIp, int slot) {
		BaseAgent frame = hardwareGraph.getAgent(frameHostIp);
		if (!isAgentActive(frameHostIp) || !(frame instanceof Frame) || ((Frame) frame).getCard(slot) == null)
			return null;
		return frameHostIp;
	}
}
