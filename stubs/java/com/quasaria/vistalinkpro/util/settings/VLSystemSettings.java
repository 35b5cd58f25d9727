/*
 * Stand-in for the framework's client settings: window geometry, bars, tree and views to restore,
 * kept in a properties file beside the autoconfig settings (~/.vlautoconfig/client.properties).
 * Geometry not yet saved reads -1.
 */
package com.quasaria.vistalinkpro.util.settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Properties;

public class VLSystemSettings implements IVLSystemSettings {
	private Properties properties = new Properties();
	private File file;

	public VLSystemSettings(File file) {
		this.file = file;
		try (InputStream in = new FileInputStream(file)) {
			properties.load(in);
		} catch (IOException ex) {
			// first start: defaults below
		}
	}

	public void save() throws IOException {
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			properties.store(out, "client settings");
		}
	}

	private int getInt(String key, int defaultValue) {
		return Integer.parseInt(properties.getProperty(key, String.valueOf(defaultValue)));
	}

	private boolean getBoolean(String key, boolean defaultValue) {
		return Boolean.parseBoolean(properties.getProperty(key, String.valueOf(defaultValue)));
	}

	private void set(String key, Object value) {
		properties.setProperty(key, String.valueOf(value));
	}

	public int getHeight() {
		return getInt("height", -1);
	}

	public void setHeight(int height) {
		set("height", height);
	}

	public int getWidth() {
		return getInt("width", -1);
	}

	public void setWidth(int width) {
		set("width", width);
	}

	public int getWindowX() {
		return getInt("windowX", -1);
	}

	public void setWindowX(int x) {
		set("windowX", x);
	}

	public int getWindowY() {
		return getInt("windowY", -1);
	}

	public void setWindowY(int y) {
		set("windowY", y);
	}

	public int getWindowSliderPos() {
		return getInt("windowSliderPos", -1);
	}

	public void setWindowSliderPos(int pos) {
		set("windowSliderPos", pos);
	}

	public boolean isMenubarEnabled() {
		return getBoolean("menubarEnabled", true);
	}

	public void setMenubarEnabled(boolean enabled) {
		set("menubarEnabled", enabled);
	}

	public boolean isToolbarEnabled() {
		return getBoolean("toolbarEnabled", true);
	}

	public void setToolbarEnabled(boolean enabled) {
		set("toolbarEnabled", enabled);
	}

	public boolean isTreeDisplayed() {
		return getBoolean("treeDisplayed", true);
	}

	public void setTreeDisplayed(boolean displayed) {
		set("treeDisplayed", displayed);
	}

	public boolean isDiscoveryStatusDisplayed() {
		return getBoolean("discoveryStatusDisplayed", true);
	}

	public boolean isVirtualHardwareAllowed() {
		return getBoolean("virtualHardwareAllowed", false);
	}

	public SnmpCommunityStringsManager getSnmpCommunityStringsManager() {
		return new SnmpCommunityStringsManager(properties.getProperty("writeCommunity", "private"));
	}

	public void setStaticAgents(ArrayList hosts) {
		set("staticAgents", String.join(",", hosts));
	}

	public ArrayList getRestoreViews() {
		ArrayList types = new ArrayList();
		for (String type : properties.getProperty("restoreViews", "").split(","))
			if (!type.isEmpty())
				types.add(Integer.valueOf(type));
		return types;
	}

	public void setRestoreViews(ArrayList viewTypes) {
		StringBuilder types = new StringBuilder();
		for (Object type : viewTypes)
			types.append(types.length() > 0 ? "," : "").append(type);
		set("restoreViews", types);
	}

	public boolean isRestoreSavedViews() {
		return getBoolean("restoreSavedViews", false);
	}
}
