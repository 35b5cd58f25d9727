/*
 * Stand-in for the framework's AdvancedHardwareConfiguration: a configuration as hardware (the
 * frames, cards and card instances it addresses) and its property mapping (what each parameter
 * is set to, under "product label: parameter").
 */
package com.quasaria.prod.config.advance;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

public class AdvancedHardwareConfiguration {
	private String name;
	private ArrayList agents = new ArrayList();
	private ArrayList cards = new ArrayList();
	private ArrayList cardInstances = new ArrayList();
	private Map<String, String> propertyMapping = new TreeMap<>();

	public AdvancedHardwareConfiguration(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public ArrayList getAgents() {
		return agents;
	}

	public ArrayList getCards() {
		return cards;
	}

	public ArrayList getCardInstances() {
		return cardInstances;
	}

	public Map<String, String> getPropertyMapping() {
		return propertyMapping;
	}
}
