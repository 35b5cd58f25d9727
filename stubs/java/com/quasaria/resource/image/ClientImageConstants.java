/*
 * Stand-in for the framework's ClientImageConstants: the images are not shipped, so each
 * constant is a blank placeholder of the usual icon size.
 */
package com.quasaria.resource.image;

import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public class ClientImageConstants {
	public static final ImageIcon CALENDAR_IMAGE = blankImage();
	public static final ImageIcon CLIENT_IMAGE = blankImage();

	static ImageIcon blankImage() {
		return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
	}
}
