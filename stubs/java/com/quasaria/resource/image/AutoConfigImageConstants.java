/*
 * Stand-in for the framework's AutoConfigImageConstants: blank placeholder images.
 */
package com.quasaria.resource.image;

import javax.swing.ImageIcon;

public class AutoConfigImageConstants {
	public static final ImageIcon ALARM_START_OFF_IMAGE = ClientImageConstants.blankImage();
	public static final ImageIcon ALARM_START_ON_SELECTED_IMAGE = ClientImageConstants.blankImage();
	public static final ImageIcon ALARM_STOP_OFF_IMAGE = ClientImageConstants.blankImage();
	public static final ImageIcon ALARM_STOP_ON_SELECTED_IMAGE = ClientImageConstants.blankImage();
	public static final ImageIcon AUTOCONFIG_LOG_OFF_IMAGE = ClientImageConstants.blankImage();
	public static final ImageIcon AUTOCONFIG_LOG_ON_SELECTED_IMAGE = ClientImageConstants.blankImage();
	public static final ImageIcon CRITICAL_IMAGE = ClientImageConstants.blankImage();
	public static final ImageIcon OK_IMAGE = ClientImageConstants.blankImage();
	public static final ImageIcon SCHEDULE_START_OFF_IMAGE = ClientImageConstants.blankImage();
	public static final ImageIcon SCHEDULE_START_ON_SELECTED_IMAGE = ClientImageConstants.blankImage();
	public static final ImageIcon SCHEDULE_STOP_OFF_IMAGE = ClientImageConstants.blankImage();
	public static final ImageIcon SCHEDULE_STOP_ON_SELECTED_IMAGE = ClientImageConstants.blankImage();
}
