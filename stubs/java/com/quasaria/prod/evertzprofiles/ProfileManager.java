/*
 * Stand-in for the framework's profile manager (kept by the server in the framework): the
 * profiles are stored in a file (~/.vlautoconfig/profiles.ser, setting vlautoconfig.profiles),
 * and every change is told to the listeners. Like the server, it keeps its own copy of a profile
 * it is given.
 */
package com.quasaria.prod.evertzprofiles;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import com.quasaria.prod.config.manager.IConfigurationManager;
import com.quasaria.prod.config.xml.QuasariaConfiguration;
import com.quasaria.prod.model.BaseAgent;
import com.quasaria.prod.model.Card;
import com.quasaria.prod.model.CardInstance;
import com.quasaria.prod.model.Configuration;
import com.quasaria.prod.model.acprofile.Profile;

public class ProfileManager implements ProfileManagerInterface {
	private ProfileGraph profileGraph = new ProfileGraph();
	private List<ProfileManagerListener> listeners = new CopyOnWriteArrayList<>();
	private IConfigurationManager configurationManager;
	private File file;

	/** Without a stored file the seed profiles are the first ones. */
	public ProfileManager(IConfigurationManager configurationManager, List<Profile> seeds) {
		this.configurationManager = configurationManager;
		file = new File(System.getProperty("vlautoconfig.profiles",
				System.getProperty("user.home") + File.separator + ".vlautoconfig" + File.separator + "profiles.ser"));
		for (Profile seed : seeds)
			profileGraph.put(seed);
		if (file.exists()) {
			try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
				profileGraph = (ProfileGraph) in.readObject();
			} catch (IOException | ClassNotFoundException ex) {
				System.out.println("ProfileManager: profiles not read from " + file + ": " + ex);
			}
		}
	}

	private synchronized void save() {
		file.getParentFile().mkdirs();
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
			out.writeObject(profileGraph);
		} catch (IOException ex) {
			System.out.println("ProfileManager: profiles not saved to " + file + ": " + ex);
		}
	}

	private void notifyListeners(String profileName, int action) {
		for (ProfileManagerListener listener : listeners)
			listener.restartAutoConfigSystem(profileName, action);
	}

	public void addProfileManagerListener(ProfileManagerListener listener) {
		listeners.add(listener);
	}

	public ProfileGraph getProfileGraph() {
		return profileGraph;
	}

	public Vector getProfiles(int profileType, String configurationName, String hostIp) {
		Vector profiles = new Vector();
		for (Object profile : profileGraph.getProfiles())
			if (((Profile) profile).getProfileType() == profileType)
				profiles.add(profile);
		return profiles;
	}

	private static Profile copy(Profile profile) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
				out.writeObject(profile);
			}
			try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
				return (Profile) in.readObject();
			}
		} catch (IOException | ClassNotFoundException ex) {
			throw new IllegalStateException("profile " + profile.getName() + " not copied", ex);
		}
	}

	public void updateProfile(Profile profile, boolean postNotificationOfDelete, String notificationMessage) {
		profileGraph.put(copy(profile));
		save();
		notifyListeners(profile.getName(), 1);
	}

	public void deleteProfile(String profileName, boolean postNotification) {
		if (profileGraph.remove(profileName)) {
			save();
			notifyListeners(profileName, 2);
		}
	}

	public void renameProfile(Profile profile, String newName) {
		String oldName = profile.getName();
		profileGraph.remove(oldName);
		profile.setName(newName);
		profileGraph.put(profile);
		save();
		notifyListeners(oldName, 2);
		notifyListeners(newName, 1);
	}

	public BaseAgent getAgent(ArrayList agents, String hostIp) {
		for (Object agent : agents)
			if (agent instanceof BaseAgent && ((BaseAgent) agent).getHostIp().equals(hostIp))
				return (BaseAgent) agent;
		return null;
	}

	public String getKeyFromAlarmProfileElement(Object element) {
		return keyOf(element);
	}

	public static String keyOf(Object element) {
		if (element instanceof CardInstance) {
			CardInstance instance = (CardInstance) element;
			return instance.getFrameHostIP() + " Slot " + instance.getSlot() + " " + instance.getLabel();
		}
		if (element instanceof Card)
			return ((Card) element).getFrameHostIP() + " Slot " + ((Card) element).getSlot() + " " + ((Card) element).getShortTextLabel();
		if (element instanceof BaseAgent)
			return ((BaseAgent) element).getHostIp() + " " + ((BaseAgent) element).getAgentInfo().getResolvedAgentName();
		return String.valueOf(element);
	}

	public QuasariaConfiguration getQuasariaConfiguration(String configurationName) {
		return configurationManager.getConfigurationInfo(new Configuration(configurationName));
	}

	public void shutdown() {
		listeners.clear();
	}
}
