/*
 * Stand-in for the framework's ModelElementImageConstants: blank placeholder images.
 */
package com.quasaria.resource.image;

import javax.swing.ImageIcon;

public class ModelElementImageConstants {
	public static final ImageIcon ALARM_PROFILE_IMAGE = ClientImageConstants.blankImage();
	public static final ImageIcon CONFIGURATION_SUPERNODE_IMAGE = ClientImageConstants.blankImage();
	public static final ImageIcon CROSSPOINT_SUPERNODE_IMAGE = ClientImageConstants.blankImage();
	public static final ImageIcon DVL_SUPERNODE_IMAGE = ClientImageConstants.blankImage();
	public static final ImageIcon MACRO_SUPERNODE_IMAGE = ClientImageConstants.blankImage();
	public static final ImageIcon PROPERTIES_IMAGE = ClientImageConstants.blankImage();
	public static final ImageIcon SCHEDULE_PROFILE_IMAGE = ClientImageConstants.blankImage();
}
