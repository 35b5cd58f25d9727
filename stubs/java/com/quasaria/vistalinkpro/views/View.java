/*
 * Stand-in for the framework's view: written from the autoconfig client's callers.
 * A window inside the frame's view pane, of one view type.
 */
package com.quasaria.vistalinkpro.views;

import javax.swing.JInternalFrame;

public abstract class View extends JInternalFrame {
	private int viewType;

	protected View(String title, int viewType) {
		super(title, true, true, true, true);
		this.viewType = viewType;
	}

	public int getViewType() {
		return viewType;
	}
}
