/*
 * Stand-in for the framework's CardInstance: written from the autoconfig client's callers.
 * One channel (instance) of a card.
 */
package com.quasaria.prod.model;

public class CardInstance extends HardwareElement {
	private Card card;
	private int slotInstance;
	private String label;
	private String oid;
	private String hostIp;

	public CardInstance(int slotInstance, String label, String oid) {
		this.slotInstance = slotInstance;
		this.label = label;
		this.oid = oid;
	}

	public Card getCard() {
		return card;
	}

	public void setCard(Card card) {
		this.card = card;
	}

	public int getSlot() {
		return card.getSlot();
	}

	public int getSlotInstance() {
		return slotInstance;
	}

	public String getLabel() {
		return label;
	}

	public String getOID() {
		return oid;
	}

	public CardInstance getCardInstanceInfo() {
		return this;
	}

	public String getFrameHostIP() {
		return card == null ? hostIp : card.getFrameHostIP();
	}

	public void setHostIp(String hostIp) {
		this.hostIp = hostIp;
	}

	public String toString() {
		return label;
	}
}
