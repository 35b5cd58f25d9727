/*
 * Stand-in for the framework's RestoreDiscoveryStatusPanelCommand: written from the autoconfig client's callers.
 * Shows the discovery status panel as the settings keep it.
 */
package com.quasaria.vistalinkpro.command.autodiscovery;

import com.quasaria.vistalinkpro.util.settings.IVLSystemSettings;

import javax.swing.JComponent;

public class RestoreDiscoveryStatusPanelCommand {
	private JComponent panel;
	private IVLSystemSettings settings;

	public RestoreDiscoveryStatusPanelCommand(JComponent panel, IVLSystemSettings settings) {
		this.panel = panel;
		this.settings = settings;
	}

	public void execute() {
		panel.setVisible(settings.isDiscoveryStatusDisplayed());
	}
}
