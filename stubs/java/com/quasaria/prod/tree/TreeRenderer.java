/*
 * Stand-in for the framework's TreeRenderer: written from the autoconfig client's callers.
 * Nodes show their names; the rendering filter marks an icon with a severity colour.
 */
package com.quasaria.prod.tree;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.tree.DefaultTreeCellRenderer;

public class TreeRenderer extends DefaultTreeCellRenderer {
	private static final Color[] SEVERITY_COLORS = { Color.GREEN, Color.YELLOW, Color.ORANGE, Color.RED };
	private RenderingFilter renderingFilter = new RenderingFilter();

	public static class RenderingFilter {
		/** Draws a dot of the severity's colour in the given corner (0 top left .. 3 bottom right). */
		public ImageIcon renderIcon(ImageIcon icon, int corner, int severity) {
			int width = Math.max(icon.getIconWidth(), 16);
			int height = Math.max(icon.getIconHeight(), 16);
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = image.createGraphics();
			g.drawImage(icon.getImage(), 0, 0, null);
			g.setColor(SEVERITY_COLORS[Math.max(0, Math.min(severity, SEVERITY_COLORS.length - 1))]);
			g.fillOval(corner % 2 == 0 ? 0 : width / 2, corner < 2 ? 0 : height / 2, width / 2, height / 2);
			g.dispose();
			return new ImageIcon(image);
		}
	}

	public RenderingFilter getRenderingFilter() {
		return renderingFilter;
	}
}
