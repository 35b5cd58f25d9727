package com.quasaria.vistalinkautoconfig;

/**Callback interface for schedule change notification
 */
public interface VLAutoConfigNotificationThreadListener {
	/**
	 * Called when a schedule change is notified.
	 */
	public void scheduleChange();
}
