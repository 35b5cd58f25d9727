/*
 * Holds a single Profile on top of a HardwareGraph and relays its contents to registered
 * listeners. setProfile first announces removal of the current profile, then swaps in the new one
 * and replays its agents, cards and card instances in that order, so listeners meet parents before
 * children. A listener that registers later is told about the current profile at once. A lazily
 * built root labelled Profile and every profile lookup work from this one profile.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.profiletreecomponents;

import com.quasaria.prod.model.BaseAgent;
import com.quasaria.prod.model.Card;
import com.quasaria.prod.model.CardInstance;
import com.quasaria.prod.model.Frame;
import com.quasaria.prod.model.HardwareGraph;
import com.quasaria.prod.model.Root;
import com.quasaria.prod.model.acprofile.Profile;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.ArrayList;

public class ACProfileHardwareGraph extends HardwareGraph implements Serializable {

    
    /**
     * Public and non-final; the constructor uses it as the name of its initial profile.
     */
    public static String PROFILE_DEFAULT_NAME = "Hardware ";

    private Root root;
    
    /**
     * Transient, so it is null after deserialization; addProfileGraphListener recreates it on
     * demand, while removal and the fire methods expect it to exist.
     */
    private transient ArrayList listenerList;
    
	private boolean mbDebug = false; 
	private Profile presentProfile = null; // assuming only 1 profile for now!

    /**
     * The profile type goes straight into the new Profile; no listeners exist yet, so none is told
     * about this profile.
     */
    public ACProfileHardwareGraph(int miProfileType) throws RemoteException {
        super();
        String profileName = PROFILE_DEFAULT_NAME;
        presentProfile = new Profile(profileName, miProfileType);
        
        listenerList = new ArrayList();
    }

    public void addProfileGraphListener(ACProfileHardwareGraphListener listener) {
		if (listenerList == null){
			listenerList = new ArrayList();
		}
		
		// A late listener is told only about the existing profile itself; that profile's agents,
		// cards and instances are not replayed to it.
		if (presentProfile != null) {
			listener.profileAdded(presentProfile);
		}
		listenerList.add(listener);
    }

    public void removeACProfileHardwareGraphListener(ACProfileHardwareGraphListener listener) {
		listenerList.remove(listener);
	}	
        
    public void setProfile(Profile profile) {

    	if (mbDebug){
			System.out.println("======> ACProfileHardwareGraph: setting profile: " + profile.getName());
    	}
		// profileWillBeRemoved goes out while the old profile is still current, and no per-agent
		// or per-card removal events accompany it.
		if (presentProfile != null) {
			fireProfileWillBeRemoved(presentProfile);
		}
		
		presentProfile = profile;
		fireProfileAdded(profile);

		// agents
		ArrayList agentList = profile.getAgents();
		for (int x = 0; x < agentList.size(); x++){
			agentAdded(profile, (BaseAgent) agentList.get(x));
		}

		// cards
		ArrayList cardList = profile.getCardList();
		for (int iCardIndex = 0; iCardIndex < cardList.size(); iCardIndex++) {
			Card card = (Card)cardList.get(iCardIndex);
			// Each card supplies its own frame; card instances reach their frame through their
			// card.
			Frame frame = card.getFrame();
			cardAdded(profile, frame, card);
		}

		// card instances
		ArrayList cardInstanceList = profile.getCardInstanceList();
		for (int iCardInstanceIndex = 0; iCardInstanceIndex < cardInstanceList
				.size(); iCardInstanceIndex++) {
			CardInstance cardInstance = (CardInstance)cardInstanceList.get(iCardInstanceIndex);
			Card card = cardInstance.getCard();
			Frame frame = card.getFrame();
			cardInstanceAdded(profile, frame, card, cardInstance);
		}
    }

    public Profile getCurrentProfile() {
        return presentProfile;
    }
    
    public Root getRoot() {
        // Created and cached on the first call only, with text and state 1 set at that time.
        if (root == null) {
            root = new Root();
            root.setText("Profile");
            root.setState(1);
        }
        return root;
    }

    public boolean hasProfile(String profileName) {
        
        return getProfile(profileName) != null;
    }

    public Profile getProfile() {
    	return this.presentProfile;
    }

    /**
     * The name is not consulted, so any name returns the current profile and hasProfile is true
     * for every name whenever a profile is set.
     */
    public Profile getProfile(String profileName) {
    	return this.presentProfile;
    }

    private void fireProfileAdded(Profile profile) {
	    for (int x = 0; x < listenerList.size(); x++){
		    ACProfileHardwareGraphListener listener = (ACProfileHardwareGraphListener) listenerList.get(x);
		    listener.profileAdded(profile);
	    }
    }

    private void fireAgentAdded(Profile profile, BaseAgent agent) {
	    for (int x = 0; x < listenerList.size(); x++){
		    ACProfileHardwareGraphListener listener = (ACProfileHardwareGraphListener) listenerList.get(x);
		    listener.agentAdded(profile, agent);
	    }
    }
 
    private void fireCardAdded(Profile profile, Frame frame, Card card) {
	    for (int x = 0; x < listenerList.size(); x++){
		    ACProfileHardwareGraphListener listener = (ACProfileHardwareGraphListener) listenerList.get(x);
		    listener.cardAdded(profile, frame, card);
	    }
    }
    
    private void fireCardInstanceAdded(Profile profile, Frame frame, Card card, CardInstance cardInstance) {
	    for (int x = 0; x < listenerList.size(); x++){
		    ACProfileHardwareGraphListener listener = (ACProfileHardwareGraphListener) listenerList.get(x);
		    listener.cardInstanceAdded(profile, frame, card, cardInstance);
	    }
    }

    private void fireProfileWillBeRemoved(Profile profile) {
		for (int x = 0; x < listenerList.size(); x++){
			ACProfileHardwareGraphListener listener = (ACProfileHardwareGraphListener) listenerList.get(x);
			listener.profileWillBeRemoved(profile);
		}
    }
	
	public void fireAgentWillBeRemoved(Profile profile, BaseAgent agent) {
		for (int x = 0; x < listenerList.size(); x++){
			ACProfileHardwareGraphListener listener = (ACProfileHardwareGraphListener) listenerList.get(x);
			listener.agentWillBeRemoved(profile, agent);
		}
    }
	
	public void fireCardWillBeRemoved(Profile profile, Frame frame, Card card) {
		// Listeners are notified here in reverse registration order, while every other fire method
		// goes from first to last.
		for (int x = listenerList.size()-1; x >= 0; x--){
			ACProfileHardwareGraphListener listener = (ACProfileHardwareGraphListener) listenerList.get(x);
			listener.cardWillBeRemoved(profile, frame, card);
		}
    }
    	
	public void fireCardInstanceWillBeRemoved(Profile profile, Frame frame, Card card, CardInstance cardInstance) {
		for (int x = 0; x < listenerList.size(); x++){
			ACProfileHardwareGraphListener listener = (ACProfileHardwareGraphListener) listenerList.get(x);
			listener.cardInstanceWillBeRemoved(profile, frame, card, cardInstance);
		}
    }
	
	/**
	 * The trace prints only when mbDebug is true; it starts out false.
	 */
	private void agentAdded(Profile profile, BaseAgent agent) {
		if (mbDebug) {
			System.out.println("\tAgent Added   : " +
			profile + "(HC = " + profile.hashCode() + ") :" +
			agent +	"(HC = " + agent.hashCode() + ")" + ": " + agent.getStatus());
		}

		fireAgentAdded(profile, agent);
	}

	private void cardAdded(Profile profile, Frame frame, Card card) {
		if (mbDebug) {
			System.out.println("\tCard Added    : " +
			profile + "(" + profile.hashCode() + ") :" +
			frame + "("	+ frame.hashCode() + ")" +
			card + "(" + card.hashCode() + ")");
		}

		fireCardAdded(profile, frame, card);
	}
	
	private void cardInstanceAdded(Profile profile, Frame frame, Card card, CardInstance instance) {
		if (mbDebug) {
			System.out.println("\tInst Added    : "	+
			profile + "(" + profile.hashCode() + ") :" +
			frame + "(" + frame.hashCode() + ")" +
			card + "(" + card.hashCode() + ") " +
			instance + "(" + instance.hashCode() + ")");
		}

		fireCardInstanceAdded(profile, frame, card, instance);
	}

    
    public void destroy() {
    	// Teardown is delegated to the profile; registered listeners stay in place.
    	if (getProfile() != null){
			getProfile().destroyProfile();
		}
	}

}
