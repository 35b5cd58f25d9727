/*
 * Stand-in for the framework's configuration file content: the agents, products (cards) and
 * product instances a configuration addresses, each product with the parameter values it sets.
 * A product with a host address and slot names exact hardware; one without names a kind of card.
 */
package com.quasaria.prod.config.xml;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class QuasariaConfiguration implements Serializable {
	private String name;
	private List<QuasariaAgent> agents = new ArrayList<>();
	private List<QuasariaProduct> products = new ArrayList<>();
	private List<QuasariaProduct> productInstances = new ArrayList<>();

	public static class QuasariaAgent implements Serializable {
		private String agentIP;

		public QuasariaAgent(String agentIP) {
			this.agentIP = agentIP;
		}

		public String getAgentIP() {
			return agentIP;
		}
	}

	public static class QuasariaProduct implements Serializable {
		private String productOID;
		private String cardShortTextLabel;
		private String hostIp;
		private int slot;
		private int slotInstance;
		private Map<String, String> values = new LinkedHashMap<>();

		public QuasariaProduct(String productOID, String cardShortTextLabel, String hostIp, int slot, int slotInstance) {
			this.productOID = productOID;
			this.cardShortTextLabel = cardShortTextLabel;
			this.hostIp = hostIp;
			this.slot = slot;
			this.slotInstance = slotInstance;
		}

		public String getProductOID() {
			return productOID;
		}

		public String getCardShortTextLabel() {
			return cardShortTextLabel;
		}

		public String getHostIp() {
			return hostIp;
		}

		public int getSlot() {
			return slot;
		}

		public int getSlotInstance() {
			return slotInstance;
		}

		public Map<String, String> getValues() {
			return values;
		}
	}

	public QuasariaConfiguration(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void addAgent(QuasariaAgent agent) {
		agents.add(agent);
	}

	public void addProduct(QuasariaProduct product) {
		(product.getSlotInstance() < 0 ? products : productInstances).add(product);
	}

	public QuasariaAgent[] getQuasariaAgent() {
		return agents.toArray(new QuasariaAgent[0]);
	}

	public QuasariaProduct[] getQuasariaProduct() {
		return products.toArray(new QuasariaProduct[0]);
	}

	public QuasariaProduct getQuasariaProduct(int index) {
		return products.get(index);
	}

	public int getQuasariaProductCount() {
		return products.size();
	}

	public QuasariaProduct[] getQuasariaProductInstance() {
		return productInstances.toArray(new QuasariaProduct[0]);
	}

	public QuasariaProduct getQuasariaProductInstance(int index) {
		return productInstances.get(index);
	}

	public int getQuasariaProductInstanceCount() {
		return productInstances.size();
	}
}
