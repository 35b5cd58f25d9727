/*
 * Stand-in for the framework's HardwareGraph: written from the autoconfig client's callers.
 * The agents the client knows, each frame with its cards and their instances.
 */
package com.quasaria.prod.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HardwareGraph implements HardwareGraphInterface, Serializable {
	private ArrayList agentList = new ArrayList();
	private boolean virtualHardwareAllowed;
	private Root root = new Root();

	public Root getRoot() {
		return root;
	}

	public ArrayList getAgentList() {
		return agentList;
	}

	public BaseAgent getAgent(String hostIp) {
		for (int i = 0; i < agentList.size(); i++) {
			if (((BaseAgent) agentList.get(i)).getHostIp().equals(hostIp))
				return (BaseAgent) agentList.get(i);
		}
		return null;
	}

	public ArrayList getCards(String hostIp, boolean includeVirtual) {
		BaseAgent agent = getAgent(hostIp);
		if (!(agent instanceof Frame))
			return null;
		return ((Frame) agent).getCardList();
	}

	public void addAgent(BaseAgent agent) {
		if (!agentList.contains(agent))
			agentList.add(agent);
		agent.setHardwareGraph(this);
	}

	public void removeAgent(BaseAgent agent) {
		agentList.remove(agent);
	}

	public void addCard(Frame frame, Card card) {
		frame.addCard(card);
		card.setHardwareGraph(this);
	}

	public void removeCard(Card card) {
		if (card.getFrame() != null)
			card.getFrame().removeCard(card);
	}

	public void addCardInstance(Card card, CardInstance instance) {
		card.addCardInstance(instance);
	}

	public void setVirtualHardwareAllowed(boolean virtualHardwareAllowed) {
		this.virtualHardwareAllowed = virtualHardwareAllowed;
	}

	public boolean isVirtualHardwareAllowed() {
		return virtualHardwareAllowed;
	}
}
