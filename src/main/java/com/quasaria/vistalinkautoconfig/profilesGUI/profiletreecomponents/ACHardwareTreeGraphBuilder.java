/*
 * Builds a filtered copy of a hardware graph for advanced configuration, placing clones of agents
 * and cards into a new AdvancedConfigHardwareTreeGraph. The first constructor keeps only what
 * matches a selected product, taken from a table that maps product OID to configuration, and then
 * prunes cards and agents left with nothing matching. The second constructor keeps frames and
 * agents whose product defines traps, and places cards only under frames. Both skip agents with
 * status 2 and give each kept clone state 2 and status 1. getTreeGraph hands out the result and
 * destroy tears it down.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.profiletreecomponents;

import com.quasaria.config.IProductConfigManager;
import com.quasaria.config.ProductNotFoundException;
import com.quasaria.discovery.IDiscoveryManager;
import com.quasaria.prod.config.dialogs.advanced.hwtree.AdvancedConfigHardwareTreeGraph;
import com.quasaria.prod.config.xml.QuasariaConfiguration;
import com.quasaria.prod.model.BaseAgent;
import com.quasaria.prod.model.Card;
import com.quasaria.prod.model.CardInstance;
import com.quasaria.prod.model.Frame;
import com.quasaria.prod.model.HardwareGraphInterface;
import com.quasaria.prod.model.builder.util.CardShortTextConverter;
import com.quasaria.prod.util.clone.CloneManager;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

public class ACHardwareTreeGraphBuilder {
	private boolean mbIsIAgent = false;
	private AdvancedConfigHardwareTreeGraph treeGraph;
	private String productOID= "";
	private String productLabel = "";
	private QuasariaConfiguration quasariaConfiguration;
	private int configType = 0;
	private Class strAgentClass;
	private IProductConfigManager productConfigManager;

	/**
	 * With several table entries, each pass overwrites productOID, productLabel and
	 * quasariaConfiguration, so the last key enumerated decides the filter; mbIsIAgent, once set,
	 * stays true.
	 */
	public ACHardwareTreeGraphBuilder(HardwareGraphInterface hardwareGraph,Hashtable selectedElements, IDiscoveryManager discoveryManager,int configType) {

		if (!selectedElements.isEmpty()){
			Enumeration enProductType = selectedElements.keys();
			while (enProductType.hasMoreElements()) {
				productOID = (String) enProductType.nextElement();
				quasariaConfiguration = (QuasariaConfiguration) selectedElements.get(productOID);
				productLabel = getProductLabel(quasariaConfiguration);
				this.configType = configType;
				if (isIAgent(productOID,quasariaConfiguration)){
					mbIsIAgent = true;
					strAgentClass = getClass(hardwareGraph, productOID);
				}
			}
		}
        // A RemoteException here is printed rather than thrown.
        try {
			treeGraph = new AdvancedConfigHardwareTreeGraph(discoveryManager);
		}
		catch (RemoteException ex) {
			System.out.println("AdvancedConfigHardwareTreeGraphBuilder:" + ex.toString());
		}

		// Copying into a fresh list lets a null agent list behave as empty.
		ArrayList agents = new ArrayList();

		if (hardwareGraph.getAgentList() != null) {
			agents.addAll(hardwareGraph.getAgentList());
		}

		for (int aIndex = 0; aIndex < agents.size(); aIndex++) {
			boolean isNewInstance = false;
			BaseAgent agent = (BaseAgent) agents.get(aIndex);
			// The status test reads the original agent; the clone is attached to the new graph
			// before it is added.
			if (agent.getStatus() != 2){
				BaseAgent newAgent = (BaseAgent)CloneManager.clone(agent);
				newAgent.setHardwareGraph(treeGraph);
				newAgent.setState(2);
				newAgent.setStatus(1);
				treeGraph.addAgent(newAgent);
				ArrayList cards = new ArrayList();
				if (hardwareGraph.getCards(agent.getHostIp(), true) != null) {
					cards.addAll(hardwareGraph.getCards(agent.getHostIp(), true));
                }

				for (int cIndex = 0; cIndex < cards.size(); cIndex++) {
					// Reset for each card, so a card is kept when at least one of its instances
					// matched, even if the card itself does not match.
					isNewInstance = false;
					Card card = (Card) cards.get(cIndex);
					Card newCard = (Card)CloneManager.clone(card);
					newCard.setHardwareGraph(treeGraph);
					newCard.setState(2);
					newCard.setStatus(1);
					treeGraph.addCard((Frame)newAgent, newCard);
					ArrayList instanceList = card.getCardInstanceList();
					for (int y = 0; y < instanceList.size(); y++) {
						CardInstance cardInstance = (CardInstance) instanceList.get(y);
						// Matching instances are added as the original objects under the cloned
						// card, not as clones.
						if (isEnabled(cardInstance)){
							treeGraph.addCardInstance(newCard, cardInstance);
							isNewInstance = true;
						}

					}
					// Example: a card whose OID or label differs from the selection but which has
					// one matching instance keeps isNewInstance true and stays; with no matching
					// instance it is removed again.
					if (!isEnabled(newCard) && !isNewInstance) {
						treeGraph.removeCard(newCard);
					}
				}//end Cards

				// An agent that is not itself of the selected agent class survives only if the
				// card pass left it with cards.
				if (!isEnabled(newAgent)) {
					if (treeGraph.getCards(newAgent.getHostIp(), true) == null || treeGraph.getCards(newAgent.getHostIp(), true).isEmpty()) {
						treeGraph.removeAgent(newAgent);
					}
				}
			}
		}//End Agent
	}

	public ACHardwareTreeGraphBuilder(HardwareGraphInterface hardwareGraph,IDiscoveryManager discoveryManager,IProductConfigManager productConfigManager){
		this.productConfigManager = productConfigManager;
		try {
			treeGraph = new AdvancedConfigHardwareTreeGraph(discoveryManager);
		}
		catch (RemoteException ex) {
			System.out.println("AdvancedConfigHardwareTreeGraphBuilder:" + ex.toString());
		}

		ArrayList agents = new ArrayList();

		if (hardwareGraph.getAgentList() != null) {
			agents.addAll(hardwareGraph.getAgentList());
		}

		for (int aIndex = 0; aIndex < agents.size(); aIndex++) {
			BaseAgent agent = (BaseAgent) agents.get(aIndex);
			BaseAgent newAgent = (BaseAgent)CloneManager.clone(agent);
			// In this constructor the clone is made first, and the status test reads the clone.
			if (newAgent.getStatus() != 2) {
				newAgent.setHardwareGraph(treeGraph);
				newAgent.setState(2);
				newAgent.setStatus(1);
				
				// Only frames, or agents whose product defines at least one trap, are added; cards
				// are placed only when the original agent is a Frame.
				if (newAgent instanceof Frame || hasTraps(newAgent)){
					treeGraph.addAgent(newAgent);
					ArrayList cards = new ArrayList();
					if (hardwareGraph.getCards(agent.getHostIp(), true) != null) {
						cards.addAll(hardwareGraph.getCards(agent.getHostIp(), true));
					}

					for (int cIndex = 0; cIndex < cards.size(); cIndex++) {
						Card card = (Card) cards.get(cIndex);
						Card newCard = (Card) CloneManager.clone(card);
						newCard.setHardwareGraph(treeGraph);
						newCard.setState(2);
						newCard.setStatus(1);
						
						if (agent instanceof Frame) {
							treeGraph.addCard((Frame) newAgent, newCard);

							ArrayList instanceList = card.getCardInstanceList();
							for (int y = 0; y < instanceList.size(); y++) {
								CardInstance cardInstance = (CardInstance) instanceList.get(y);
								treeGraph.addCardInstance(newCard, cardInstance);
							}
						}
					}// end Cards
				}
			}
		}// End Agent
	}
	
	public boolean isEnabled(Card element) {

		// A card matches when both its OID and its short text label equal the selected product's
		// values.
		if (element.getOid().equals(productOID) &&
			element.getShortTextLabel().equals(productLabel)) {
			
			return true;			
		}
		return false;

	}
	 
	public boolean isEnabled(CardInstance element) {

		if (element.getOID().equals(productOID)) {
			
			// For config type 2 the instance's own label is compared; for any other type the label
			// of its parent card is used.
			if (configType == 2){
				if(element.getLabel().equals(productLabel)) {
					return true;
				}
			}else{
				if (element.getCard().getShortTextLabel().equals(productLabel)){
					return true;				
				}
			}
		}
		return false;
	}

	/**
	 * True only when the selection was found to be an agent and the element has exactly the
	 * selected agent's runtime class, not a subclass of it.
	 */
	private boolean isEnabled(BaseAgent element) {
		if (mbIsIAgent) {
			if (strAgentClass != null){
				if (element.getClass().equals(strAgentClass)) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean hasTraps(BaseAgent newAgent)
	{
		// A null or empty base OID, or a product the config manager does not know, counts as
		// having no traps.
		String baseOID = newAgent.getAgentInfo().getOidBase();
		if(baseOID != null && !baseOID.equals("")){
			try {
				if(productConfigManager.getProductTraps(baseOID).getProduct().getTraps().getTrapCount() > 0){
					return true;
				}
			} catch (ProductNotFoundException e) {
				System.out.println("ACHardwareTreeGraphBuilder::hasTraps(): " +
						"The ProductConfigManager does not contain a product with the OID = "+ baseOID + 
						" for agent " + newAgent.getAgentInfo().getResolvedAgentName());
				return false;
			}
		}
		return false;
	}
	
	public AdvancedConfigHardwareTreeGraph getTreeGraph() {
		return treeGraph;
	}

	public void destroy() {
		treeGraph.destroy();
	}

	/**
	 * The selection counts as an agent when the first agent entry's IP equals the table key, so
	 * that key is then also used as a host IP.
	 */
	private boolean isIAgent(String productOID, QuasariaConfiguration quasariaConfiguration) {
		if (quasariaConfiguration.getQuasariaAgent().length != 0) {
			if (quasariaConfiguration.getQuasariaAgent()[0].getAgentIP().equals(productOID)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Takes the label of the first product entry, falls back to the first product instance, and
	 * passes the result through CardShortTextConverter in every case.
	 */
	private String getProductLabel(QuasariaConfiguration quasariaConfiguration) {
		String productLabel = "";
        if (quasariaConfiguration.getQuasariaProductCount() != 0) {
        	productLabel = quasariaConfiguration.getQuasariaProduct()[0].getCardShortTextLabel();
        }
        else if (quasariaConfiguration.getQuasariaProductInstanceCount() != 0) {
            productLabel = quasariaConfiguration.getQuasariaProductInstance()[0].getCardShortTextLabel();
        }
        productLabel = CardShortTextConverter.getUpdatedCardShortText(productLabel);
        return productLabel;
	}

	/**
	 * Returns the class of the first agent whose host IP equals the key, or null if none does;
	 * isEnabled(BaseAgent) treats null as no match.
	 */
	private Class getClass(HardwareGraphInterface hardwareGraph, String agentIP) {
		ArrayList agents = new ArrayList();
		if (hardwareGraph.getAgentList() != null) {
			agents.addAll(hardwareGraph.getAgentList());
		}

		for (int i = 0; i < agents.size(); i++) {
			BaseAgent agent = (BaseAgent)agents.get(i);
			if(agent.getHostIp().equals(agentIP)) {
				return agent.getClass();
			}
		}
		return null;
	}
}
