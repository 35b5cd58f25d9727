/*
 * Stand-in for the framework's profile graph: the stored profiles by name.
 */
package com.quasaria.prod.evertzprofiles;

import java.io.Serializable;
import java.util.ArrayList;

import com.quasaria.prod.model.acprofile.Profile;

public class ProfileGraph implements Serializable {
	private ArrayList profiles = new ArrayList();

	public synchronized Profile getProfile(String name) {
		for (Object profile : profiles)
			if (((Profile) profile).getName().equals(name))
				return (Profile) profile;
		return null;
	}

	public synchronized ArrayList getProfiles() {
		return new ArrayList(profiles);
	}

	synchronized void put(Profile profile) {
		Profile old = getProfile(profile.getName());
		if (old != null)
			profiles.set(profiles.indexOf(old), profile);
		else
			profiles.add(profile);
	}

	synchronized boolean remove(String name) {
		return profiles.remove(getProfile(name));
	}
}
