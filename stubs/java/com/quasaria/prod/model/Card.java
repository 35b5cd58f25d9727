/*
 * Stand-in for the framework's Card: written from the autoconfig client's callers.
 * A card in a frame's slot, with its product OID, labels and channel instances.
 */
package com.quasaria.prod.model;

import java.util.ArrayList;

public class Card extends HardwareElement {
	private Frame frame;
	private int slot;
	private String oid;
	private String shortTextLabel;
	private String cardInfoLabel;
	private String hostIp;
	private ArrayList cardInstanceList = new ArrayList();

	public Card(int slot, String oid, String shortTextLabel, String cardInfoLabel) {
		this.slot = slot;
		this.oid = oid;
		this.shortTextLabel = shortTextLabel;
		this.cardInfoLabel = cardInfoLabel;
	}

	public Object clone() {
		Card copy = (Card) super.clone();
		copy.cardInstanceList = new ArrayList();
		return copy;
	}

	public Frame getFrame() {
		return frame;
	}

	void setFrame(Frame frame) {
		this.frame = frame;
	}

	public int getSlot() {
		return slot;
	}

	public String getOid() {
		return oid;
	}

	public String getShortTextLabel() {
		return shortTextLabel;
	}

	public String getCardInfoLabel() {
		return cardInfoLabel;
	}

	public String getFrameHostIP() {
		return frame == null ? hostIp : frame.getHostIp();
	}

	public void setHostIp(String hostIp) {
		this.hostIp = hostIp;
	}

	public ArrayList getCardInstanceList() {
		return cardInstanceList;
	}

	public int getInstanceCount() {
		return cardInstanceList.size();
	}

	public void addCardInstance(CardInstance instance) {
		if (!cardInstanceList.contains(instance))
			cardInstanceList.add(instance);
		if (instance.getCard() == null)
			instance.setCard(this);
	}

	public CardInstance getCardInstanceByLabel(String label) {
		for (int i = 0; i < cardInstanceList.size(); i++) {
			if (((CardInstance) cardInstanceList.get(i)).getLabel().equals(label))
				return (CardInstance) cardInstanceList.get(i);
		}
		return null;
	}

	public String toString() {
		return shortTextLabel + " (slot " + slot + ")";
	}
}
