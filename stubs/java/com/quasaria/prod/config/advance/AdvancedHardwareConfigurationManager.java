/*
 * Stand-in for the framework's AdvancedHardwareConfigurationManager: turns a configuration file's
 * content into hardware and property mappings, and makes the copies of hardware that profiles
 * hold. reset forgets the agents made since the last reset.
 */
package com.quasaria.prod.config.advance;

import java.util.ArrayList;
import java.util.List;

import com.quasaria.config.IProductConfigManager;
import com.quasaria.prod.config.xml.QuasariaConfiguration;
import com.quasaria.prod.config.xml.QuasariaConfiguration.QuasariaProduct;
import com.quasaria.prod.model.AgentInfo;
import com.quasaria.prod.model.BaseAgent;
import com.quasaria.prod.model.Card;
import com.quasaria.prod.model.CardInstance;
import com.quasaria.prod.model.Frame;
import com.quasaria.prod.model.HardwareGraph;
import com.quasaria.prod.util.clone.CloneManager;

public class AdvancedHardwareConfigurationManager {
	private HardwareGraph hardwareGraph;
	private IProductConfigManager productConfigManager;
	private List<BaseAgent> createdAgents = new ArrayList<>();

	public AdvancedHardwareConfigurationManager(HardwareGraph hardwareGraph, IProductConfigManager productConfigManager) {
		this.hardwareGraph = hardwareGraph;
		this.productConfigManager = productConfigManager;
	}

	public IProductConfigManager getProductConfigManager() {
		return productConfigManager;
	}

	public void reset() {
		createdAgents.clear();
	}

	private BaseAgent findCreatedAgent(String hostIp) {
		for (BaseAgent agent : createdAgents)
			if (agent.getHostIp().equals(hostIp))
				return agent;
		return null;
	}

	public BaseAgent createBaseAgent(String hostIp, String identifier, boolean isVirtual) {
		BaseAgent known = hardwareGraph.getAgent(hostIp);
		Frame frame = new Frame(hostIp, known != null ? known.getAgentInfo() : new AgentInfo(identifier, identifier, ""));
		frame.setVirtual(isVirtual);
		createdAgents.add(frame);
		return frame;
	}

	public Card createCard(Frame frame, Card card) {
		Card copy = (Card) CloneManager.clone(card);
		frame.addCard(copy);
		return copy;
	}

	public CardInstance createCardInstance(Card card, CardInstance cardInstance) {
		CardInstance copy = (CardInstance) CloneManager.clone(cardInstance);
		copy.setCard(null);
		card.addCardInstance(copy);
		return copy;
	}

	/** Exact products give the frames and cards they name; every product gives its values. */
	public AdvancedHardwareConfiguration createAdvanceHardwareConfigFromQuasariaConfig(String name, QuasariaConfiguration configuration) {
		AdvancedHardwareConfiguration advanced = new AdvancedHardwareConfiguration(name);
		List<QuasariaProduct> all = new ArrayList<>(List.of(configuration.getQuasariaProduct()));
		all.addAll(List.of(configuration.getQuasariaProductInstance()));
		for (QuasariaProduct product : all) {
			for (java.util.Map.Entry<String, String> value : product.getValues().entrySet())
				advanced.getPropertyMapping().put(product.getCardShortTextLabel() + ": " + value.getKey(), value.getValue());
			BaseAgent known = product.getHostIp() == null ? null : hardwareGraph.getAgent(product.getHostIp());
			if (!(known instanceof Frame) || ((Frame) known).getCard(product.getSlot()) == null)
				continue;
			Frame frame = (Frame) findCreatedAgent(product.getHostIp());
			if (frame == null) {
				frame = (Frame) createBaseAgent(product.getHostIp(), known.getAgentInfo().getIdentifier(), false);
				advanced.getAgents().add(frame);
			}
			Card card = frame.getCard(product.getSlot());
			if (card == null) {
				card = createCard(frame, ((Frame) known).getCard(product.getSlot()));
				advanced.getCards().add(card);
			}
			if (product.getSlotInstance() >= 0) {
				for (Object instance : ((Frame) known).getCard(product.getSlot()).getCardInstanceList())
					if (((CardInstance) instance).getSlotInstance() == product.getSlotInstance())
						advanced.getCardInstances().add(createCardInstance(card, (CardInstance) instance));
			}
		}
		return advanced;
	}
}
