/*
 * Stand-in for the framework's IVLSystemSettings: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.util.settings;

import java.util.ArrayList;

public interface IVLSystemSettings {
	int getHeight();

	void setHeight(int height);

	int getWidth();

	void setWidth(int width);

	int getWindowX();

	void setWindowX(int x);

	int getWindowY();

	void setWindowY(int y);

	int getWindowSliderPos();

	void setWindowSliderPos(int pos);

	boolean isMenubarEnabled();

	void setMenubarEnabled(boolean enabled);

	boolean isToolbarEnabled();

	void setToolbarEnabled(boolean enabled);

	boolean isTreeDisplayed();

	void setTreeDisplayed(boolean displayed);

	boolean isDiscoveryStatusDisplayed();

	boolean isVirtualHardwareAllowed();

	SnmpCommunityStringsManager getSnmpCommunityStringsManager();

	void setStaticAgents(ArrayList hosts);

	ArrayList getRestoreViews();

	void setRestoreViews(ArrayList viewTypes);

	boolean isRestoreSavedViews();
}
