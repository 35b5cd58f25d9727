/*
 * Callback interface through which ConfigSelectPanel reports each configuration change, passing
 * the loaded configuration and its name; after a removal these are null and an empty string.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.dialogs;

import com.quasaria.prod.config.xml.QuasariaConfiguration;

/**
 * Listener interface that a listener must fill in if it wants to listen to configuration changes.
 */
public interface ConfigSelectPanelListener
{
	public void notifyConfigurationChanged( QuasariaConfiguration config, String configurationName);
}
