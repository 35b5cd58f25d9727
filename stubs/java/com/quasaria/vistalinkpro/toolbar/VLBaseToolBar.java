/*
 * Stand-in for the framework's VLBaseToolBar: written from the autoconfig client's callers.
 * Holds child tool bars side by side; the framework's tree and view buttons are not rebuilt.
 */
package com.quasaria.vistalinkpro.toolbar;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public class VLBaseToolBar extends JToolBar {

	public VLBaseToolBar() {
		setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
		setFloatable(false);
	}

	public void init() {
		initButtons();
		addToolbarButtons();
	}

	protected void initButtons() {
	}

	protected void addToolbarButtons() {
		addTreeButtons();
	}

	protected void addTreeButtons() {
	}

	protected void addViewButtons(boolean cascade, boolean tile, boolean close) {
	}

	protected JToolBar getChildToolBar(String name) {
		JToolBar child = new JToolBar(name);
		child.setFloatable(false);
		return child;
	}

	protected JLabel getDefaultToolBarLabel(String text) {
		return new JLabel(" " + text + " ");
	}

	public static JSeparator getVerticalSeparator() {
		JSeparator separator = new JSeparator(SwingConstants.VERTICAL);
		separator.setPreferredSize(new Dimension(4, 24));
		return separator;
	}

	/** Off and selected images of the button's two states: the first pair unselected, the second selected. */
	protected void setupButton(AbstractButton button, String toolTip, Icon offImage, Icon onSelectedImage, Icon selectedOffImage,
			Icon selectedOnImage) {
		button.setToolTipText(toolTip);
		button.setIcon(offImage);
		button.setRolloverIcon(onSelectedImage);
		button.setSelectedIcon(selectedOffImage);
		button.setRolloverSelectedIcon(selectedOnImage);
		button.setFocusable(false);
	}
}
