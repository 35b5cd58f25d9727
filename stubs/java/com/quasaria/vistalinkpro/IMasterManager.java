/*
 * Stand-in for the framework's IMasterManager: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro;

import com.quasaria.discovery.IDiscoveryManager;
import com.quasaria.macro.manager.MacroRunner;
import com.quasaria.prod.config.graph.IConfigurationGraph;
import com.quasaria.prod.config.manager.IConfigurationManager;
import com.quasaria.prod.evertzprofiles.ProfileManagerInterface;
import com.quasaria.prod.model.HardwareGraph;
import com.quasaria.prod.ncp.IVLNCPQuickSetManager;
import com.quasaria.prod.permission.ICredentialManager;
import com.quasaria.prod.tree.TreeManagerInterface;
import com.quasaria.prod.util.IRMIServerConnector;
import com.quasaria.vistalinkpro.util.settings.ClientSettingsManager;
import com.quasaria.vistalinkpro.util.settings.IVLSystemSettings;

public interface IMasterManager {
	ClientSettingsManager getClientSettingsManager();

	IConfigurationGraph getConfigurationGraph();

	IConfigurationManager getConfigurationManager();

	ICredentialManager getCredentialManager();

	IDiscoveryManager getDiscoveryManager();

	HardwareGraph getHardwareGraph();

	MacroRunner getMacroRunner();

	ProfileManagerInterface getProfileManager();

	IRMIServerConnector getRMIServerConnector();

	IVLSystemSettings getSystemSettings();

	TreeManagerInterface getTreeManager();

	IVLNCPQuickSetManager getVLNCPQuickSetManager();
}
