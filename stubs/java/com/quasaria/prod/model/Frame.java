/*
 * Stand-in for the framework's Frame: written from the autoconfig client's callers.
 * A frame: an agent holding cards in slots.
 */
package com.quasaria.prod.model;

import java.util.ArrayList;

public class Frame extends BaseAgent {
	private ArrayList cardList = new ArrayList();

	public Frame(String hostIp, AgentInfo agentInfo) {
		super(hostIp, agentInfo);
	}

	public Object clone() {
		Frame copy = (Frame) super.clone();
		copy.cardList = new ArrayList();
		return copy;
	}

	public ArrayList getCardList() {
		return cardList;
	}

	public void addCard(Card card) {
		if (!cardList.contains(card))
			cardList.add(card);
		card.setFrame(this);
	}

	public void removeCard(Card card) {
		cardList.remove(card);
	}

	public Card getCard(int slot) {
		for (int i = 0; i < cardList.size(); i++) {
			if (((Card) cardList.get(i)).getSlot() == slot)
				return (Card) cardList.get(i);
		}
		return null;
	}
}
