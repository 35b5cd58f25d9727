/*
 * Stand-in for the framework's ClientColors: the client's shared colours.
 */
package com.quasaria.prod.gui;

import java.awt.Color;

public class ClientColors {
	public static Color defaultClientBackground = new Color(238, 238, 238);
}
