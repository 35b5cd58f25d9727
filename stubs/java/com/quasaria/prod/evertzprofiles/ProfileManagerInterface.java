/*
 * Stand-in for the framework's ProfileManagerInterface: written from the autoconfig client's callers.
 */
package com.quasaria.prod.evertzprofiles;

import java.util.ArrayList;
import java.util.Vector;

import com.quasaria.prod.config.xml.QuasariaConfiguration;
import com.quasaria.prod.model.BaseAgent;
import com.quasaria.prod.model.acprofile.Profile;

public interface ProfileManagerInterface {
	void addProfileManagerListener(ProfileManagerListener listener);

	ProfileGraph getProfileGraph();

	/** The profiles of one type (1 schedule, 2 alarm). */
	Vector getProfiles(int profileType, String configurationName, String hostIp);

	void updateProfile(Profile profile, boolean postNotificationOfDelete, String notificationMessage);

	void deleteProfile(String profileName, boolean postNotification);

	void renameProfile(Profile profile, String newName);

	BaseAgent getAgent(ArrayList agents, String hostIp);

	/** The key an alarm profile files a product's trap choices under. */
	String getKeyFromAlarmProfileElement(Object element);

	QuasariaConfiguration getQuasariaConfiguration(String configurationName);

	void shutdown();
}
