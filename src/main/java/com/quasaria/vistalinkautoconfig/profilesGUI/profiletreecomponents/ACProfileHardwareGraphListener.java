/*
 * Callbacks from ACProfileHardwareGraph: the added methods replay a profile and its agents, cards
 * and instances when it is installed, and profileAdded also fires on registration. The
 * will-be-removed methods announce a profile or one of its parts, passing the profile and the
 * item's parent frame and card.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.profiletreecomponents;

import com.quasaria.prod.model.BaseAgent;
import com.quasaria.prod.model.Card;
import com.quasaria.prod.model.CardInstance;
import com.quasaria.prod.model.Frame;
import com.quasaria.prod.model.acprofile.Profile;

public interface ACProfileHardwareGraphListener {

	public void cardInstanceAdded(Profile profile, Frame frame, Card card, CardInstance cardInstance);

	public void cardAdded(Profile profile, Frame frame, Card card);

	public void agentAdded(Profile profile, BaseAgent agent);

	public void profileAdded(Profile profile);
	
	public void cardInstanceWillBeRemoved(Profile profile, Frame frame, Card card, CardInstance cardInstance);

	public void cardWillBeRemoved(Profile profile, Frame frame, Card card);

	public void agentWillBeRemoved(Profile profile, BaseAgent agent);

	public void profileWillBeRemoved(Profile profile);

}
