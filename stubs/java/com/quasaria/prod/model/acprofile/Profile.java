/*
 * Stand-in for the framework's Profile: written from the autoconfig client's callers.
 * A named schedule (type 1) or alarm (type 2) profile: the configuration it loads, the frames,
 * cards and card instances it loads onto, its macros, crosspoints and DVLs, and its schedule or
 * alarm details.
 */
package com.quasaria.prod.model.acprofile;

import com.quasaria.prod.model.BaseAgent;
import com.quasaria.prod.model.Card;
import com.quasaria.prod.model.CardInstance;
import com.quasaria.prod.model.Frame;
import com.quasaria.prod.model.ManagedElement;

import java.util.ArrayList;
import java.util.Vector;

public class Profile implements ManagedElement {
	private String name;
	private int profileType;
	private String profileConfigurationName = "";
	private ArrayList agents = new ArrayList();
	private ArrayList cards = new ArrayList();
	private ArrayList cardInstances = new ArrayList();
	private Vector profileManagedElementsList = new Vector();
	private SchedProfileInfo schedProfileInfo = new SchedProfileInfo();
	private AlarmProfileInfo alarmProfileInfo = new AlarmProfileInfo();

	public Profile(String name, int profileType) {
		this.name = name;
		this.profileType = profileType;
	}

	public Profile(String name, ArrayList agents, ArrayList cards, ArrayList cardInstances) {
		this.name = name;
		this.agents = new ArrayList(agents);
		this.cards = new ArrayList(cards);
		this.cardInstances = new ArrayList(cardInstances);
	}

	/** The cards, the card instances, and then the agents that hold none of them. */
	public static ArrayList hardwareOf(ArrayList agents, ArrayList cards, ArrayList cardInstances) {
		ArrayList hardware = new ArrayList(cards);
		hardware.addAll(cardInstances);
		for (int i = 0; i < agents.size(); i++) {
			BaseAgent agent = (BaseAgent) agents.get(i);
			if (!holdsAny(agent.getHostIp(), cards, cardInstances))
				hardware.add(agent);
		}
		return hardware;
	}

	private static boolean holdsAny(String hostIp, ArrayList cards, ArrayList cardInstances) {
		for (int i = 0; i < cards.size(); i++) {
			if (hostIp.equals(((Card) cards.get(i)).getFrameHostIP()))
				return true;
		}
		for (int i = 0; i < cardInstances.size(); i++) {
			if (hostIp.equals(((CardInstance) cardInstances.get(i)).getFrameHostIP()))
				return true;
		}
		return false;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getProfileType() {
		return profileType;
	}

	public void setProfileType(int profileType) {
		this.profileType = profileType;
	}

	public String getProfileConfigurationName() {
		return profileConfigurationName;
	}

	public void setProfileConfigurationName(String profileConfigurationName) {
		this.profileConfigurationName = profileConfigurationName;
	}

	public ArrayList getAgents() {
		return agents;
	}

	public ArrayList getAgentList() {
		return agents;
	}

	public ArrayList getProfileAgentList() {
		return agents;
	}

	public ArrayList getCardList() {
		return cards;
	}

	public ArrayList getCardInstanceList() {
		return cardInstances;
	}

	public ArrayList getHardware() {
		return hardwareOf(agents, cards, cardInstances);
	}

	public ArrayList getListProducts() {
		return getHardware();
	}

	public void addCardToProfile(Card card) {
		cards.add(card);
	}

	public void addCardInstance(CardInstance cardInstance) {
		cardInstances.add(cardInstance);
	}

	public boolean envelopsCardInstance(CardInstance cardInstance) {
		return cardInstances.contains(cardInstance);
	}

	public void removeAgent(BaseAgent agent) {
		agents.remove(agent);
		for (int i = cards.size() - 1; i >= 0; i--) {
			if (((Card) cards.get(i)).getFrame() == agent)
				removeCardWithInstances((Card) cards.get(i));
		}
		for (int i = cardInstances.size() - 1; i >= 0; i--) {
			if (((CardInstance) cardInstances.get(i)).getCard().getFrame() == agent)
				cardInstances.remove(i);
		}
	}

	public void removeCardInstance(CardInstance cardInstance) {
		cardInstances.remove(cardInstance);
	}

	public void removeCardWithInstances(Card card) {
		cards.remove(card);
		for (int i = cardInstances.size() - 1; i >= 0; i--) {
			if (((CardInstance) cardInstances.get(i)).getCard() == card)
				cardInstances.remove(i);
		}
	}

	/** A frame stays while a card or card instance of the profile sits in it. */
	public boolean isElementValidForProfile(Frame frame) {
		return holdsAny(frame.getHostIp(), cards, cardInstances);
	}

	/** A card stays while it or one of its instances is in the profile. */
	public boolean isElementValidForProfile(Card card) {
		if (cards.contains(card))
			return true;
		for (int i = 0; i < cardInstances.size(); i++) {
			if (((CardInstance) cardInstances.get(i)).getCard() == card)
				return true;
		}
		return false;
	}

	public BaseAgent getAgent(String hostIp) {
		for (int i = 0; i < agents.size(); i++) {
			if (((BaseAgent) agents.get(i)).getHostIp().equals(hostIp))
				return (BaseAgent) agents.get(i);
		}
		return null;
	}

	public Card getCard(String hostIp, int slot) {
		BaseAgent agent = getAgent(hostIp);
		return agent instanceof Frame ? ((Frame) agent).getCard(slot) : null;
	}

	public CardInstance getCardInstance(String hostIp, int slot, int slotInstance) {
		for (int i = 0; i < cardInstances.size(); i++) {
			CardInstance instance = (CardInstance) cardInstances.get(i);
			if (instance.getFrameHostIP().equals(hostIp) && instance.getSlot() == slot
					&& instance.getSlotInstance() == slotInstance)
				return instance;
		}
		return null;
	}

	public Vector getProfileManagedElementsList() {
		return profileManagedElementsList;
	}

	public void setProfileManagedElementsList(Vector profileManagedElementsList) {
		this.profileManagedElementsList = profileManagedElementsList;
	}

	public boolean isProfileManagedElements() {
		return !getProfileManagedElementsList().isEmpty();
	}

	public Vector getAllMacros() {
		return elementsOfType("macro");
	}

	public Vector getAllCrosspoints() {
		return elementsOfType("crosspoint");
	}

	public Vector getAllDVLs() {
		return elementsOfType("dvl");
	}

	private Vector elementsOfType(String type) {
		Vector elements = new Vector();
		for (int i = 0; i < profileManagedElementsList.size(); i++) {
			ProfileManagedElement element = (ProfileManagedElement) profileManagedElementsList.get(i);
			if (type.equals(element.getType()))
				elements.add(element);
		}
		return elements;
	}

	public SchedProfileInfo getSchedProfileInfo() {
		return schedProfileInfo;
	}

	public void setSchedProfileInfo(SchedProfileInfo schedProfileInfo) {
		this.schedProfileInfo = schedProfileInfo;
	}

	public AlarmProfileInfo getAlarmProfileInfo() {
		return alarmProfileInfo;
	}

	public void setAlarmProfileInfo(AlarmProfileInfo alarmProfileInfo) {
		this.alarmProfileInfo = alarmProfileInfo;
	}

	public void destroyProfile() {
		agents.clear();
		cards.clear();
		cardInstances.clear();
		profileManagedElementsList.clear();
	}

	public String toString() {
		return name;
	}
}
