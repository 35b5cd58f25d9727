/*
 * Wraps a profile and the configuration to load for it, and exposes the profile's fields through
 * delegating getters. The element reads nothing itself except the stored configuration. Every
 * other value comes from the profile each time it is asked for. Callers read the profile name,
 * configuration name, key and hardware lists from one element instead of reaching into the
 * profile.
 */
package com.quasaria.vistalinkautoconfig.configdispatch;

import com.quasaria.prod.config.xml.QuasariaConfiguration;
import com.quasaria.prod.model.acprofile.Profile;

import java.util.ArrayList;
import java.util.Vector;

/*
 * Pairs a profile with the configuration to load for it.
 */
public class VLConfigElement
{
	/**
	 * Every getter except getLoadConfiguration dereferences this, so an element built with a null
	 * profile throws NullPointerException from those getters.
	 */
	private Profile mProfile = null;
	private QuasariaConfiguration myConfiguration = null;

	/**
	 * Creates an element for the given profile and configuration
	 */
	public VLConfigElement( Profile aProfile, QuasariaConfiguration aConfiguration)
	{
		mProfile = aProfile;
		myConfiguration = aConfiguration;
	}

	/**
	 * get the configuration for this element
	 * @return QuasariaConfiguration
	 */
	public QuasariaConfiguration getLoadConfiguration()
	{
		return myConfiguration;
	}

	/**
	 * Get the configuration profile type for this element
	 * @return int
	 */
	public int getProfileType(){
		return mProfile.getProfileType();
	}

	/**
	 * Get the configuration profile name
	 * @return String
	 */
	public String getProfileName(){
		return mProfile.getName();
	}

	/**
	 * Get the configuration profile file
	 * @return String
	 */
	public String getProfileConfigurationName(){
		return mProfile.getProfileConfigurationName();
	}

	/**
	 * Get the configuration profile notify
	 * @return int
	 */
	public int getNotifyMessage(){
		// Reads getReminMes from the profile's scheduling info. If getSchedProfileInfo returns
		// null, this throws.
		return mProfile.getSchedProfileInfo().getReminMes();
	}

	/**
	 * Get the configuration profile completion
	 * @return int
	 */
	public int getCompletionMessage(){
		// Reads getNotifyMes from the same scheduling info, with the same null rule as
		// getNotifyMessage.
		return mProfile.getSchedProfileInfo().getNotifyMes();
	}

	/**
	 * Get the profile
	 * @return Profile
	 */
	public Profile getProfile()
	{
		return mProfile;
	}

	/**
	 * Get the configuration details
	 * @return String
	 */
	public String getDetails(){
		// Returns the same value as getProfileConfigurationName and getShortDetails.
		return mProfile.getProfileConfigurationName();
	}

	/**
	 * Get the configuration short details
	 * @return String
	 */
	public String getShortDetails(){
		return mProfile.getProfileConfigurationName();
	}

	/**
	 * Get the configuration key (profile name followed by details)
	 */
	public String getKey(){
		// Joins the name and the details with no separator. Profile "Morning" with configuration
		// "cfgA" gives the key "MorningcfgA".
		return getProfileName() + getDetails();
	}

	/**
	 * Gets a list of the profile's cards and card instances
	 * @return ArrayList
	 */
	public ArrayList getProfileHardware(){
		// A new list is built on each call, with cards first and then card instances. Adding to or
		// removing from it does not change the profile's own lists.
		ArrayList list = new ArrayList();
		list.addAll(mProfile.getCardList());
		list.addAll(mProfile.getCardInstanceList());
		return list;
	}

	/**
	 * Gets a list of profile managed elements...
	 * @return Vector
	 */
	public Vector getProfileManagedElements(){
		// The profile's vector is passed through with no copy made here.
		return mProfile.getProfileManagedElementsList();
	}
}
