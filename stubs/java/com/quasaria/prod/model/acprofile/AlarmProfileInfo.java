/*
 * Stand-in for the framework's AlarmProfileInfo: written from the autoconfig client's callers.
 * What an alarm profile watches: its hardware and, per product label, the selected traps.
 */
package com.quasaria.prod.model.acprofile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

public class AlarmProfileInfo implements Serializable {
	private Hashtable alarmTrapData = new Hashtable();
	private ArrayList agentList = new ArrayList();
	private ArrayList cardList = new ArrayList();
	private ArrayList cardInstanceList = new ArrayList();

	public Hashtable getAlarmTrapDataFromAlarmProfile() {
		return alarmTrapData;
	}

	public void setAlarmTrapData(Hashtable alarmTrapData) {
		this.alarmTrapData = alarmTrapData;
	}

	public void addAlarmTrapDataToAlarmProfile(String productLabel, Vector traps) {
		alarmTrapData.put(productLabel, traps);
	}

	public void removeAlarmTrapDataFromAlarmProfile(String productLabel, AlarmProfileEvent trap) {
		Vector traps = (Vector) alarmTrapData.get(productLabel);
		if (traps == null)
			return;
		for (int i = traps.size() - 1; i >= 0; i--) {
			if (((AlarmProfileEvent) traps.get(i)).getTrapID() == trap.getTrapID())
				traps.remove(i);
		}
		if (traps.isEmpty())
			alarmTrapData.remove(productLabel);
	}

	public void removeTrapDataForSelectedProduct(String productLabel) {
		alarmTrapData.remove(productLabel);
	}

	public boolean isTrapDataInfoPresentInProfile() {
		return !alarmTrapData.isEmpty();
	}

	public void updateAgentList(ArrayList agents) {
		agentList = new ArrayList(agents);
	}

	public void updateCardList(ArrayList cards) {
		cardList = new ArrayList(cards);
	}

	public void updateCardInstanceList(ArrayList cardInstances) {
		cardInstanceList = new ArrayList(cardInstances);
	}

	/** The selected hardware: the cards, the card instances, and the agents none of them sits in. */
	public ArrayList getAlarmProfileHardware() {
		return Profile.hardwareOf(agentList, cardList, cardInstanceList);
	}

	public void destroy() {
		alarmTrapData = new Hashtable();
	}
}
