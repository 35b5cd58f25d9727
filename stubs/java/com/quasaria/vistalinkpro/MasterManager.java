/*
 * Stand-in for the framework's master manager: builds the client's managers over the plant data
 * and hands them out. The system tree shows the hardware, configurations, profiles, macros,
 * crosspoints and DVLs, and follows the profile manager's changes.
 */
package com.quasaria.vistalinkpro;

import java.io.File;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import com.quasaria.discovery.DiscoveryManager;
import com.quasaria.discovery.IDiscoveryManager;
import com.quasaria.macro.manager.MacroRunner;
import com.quasaria.macro.manager.graph.IMacroGraph;
import com.quasaria.prod.config.graph.IConfigurationGraph;
import com.quasaria.prod.config.manager.IConfigurationManager;
import com.quasaria.prod.containers.ConfigurationContainerElement;
import com.quasaria.prod.containers.DvlContainerElement;
import com.quasaria.prod.containers.HardwareContainerElement;
import com.quasaria.prod.containers.MacroContainerElement;
import com.quasaria.prod.containers.ProfileContainerElement;
import com.quasaria.prod.crosspoint.graph.ICrosspointGraph;
import com.quasaria.prod.evertzprofiles.ProfileManager;
import com.quasaria.prod.evertzprofiles.ProfileManagerInterface;
import com.quasaria.prod.hardware.HardwareTreeModel;
import com.quasaria.prod.model.HardwareGraph;
import com.quasaria.prod.mvp.dvls.persistors.graph.IDvlGraph;
import com.quasaria.prod.ncp.IVLNCPQuickSetManager;
import com.quasaria.prod.permission.CredentialManager;
import com.quasaria.prod.permission.ICredentialManager;
import com.quasaria.prod.tree.TreeManagerInterface;
import com.quasaria.prod.util.IRMIServerConnector;
import com.quasaria.prod.util.RMIServerConnector;
import com.quasaria.vistalinkpro.util.settings.ClientSettingsManager;
import com.quasaria.vistalinkpro.util.settings.IVLSystemSettings;
import com.quasaria.vistalinkpro.util.settings.VLSystemSettings;

public class MasterManager implements IMasterManager, TreeManagerInterface {
	private PlantData plantData;
	private ProfileManager profileManager;
	private DiscoveryManager discoveryManager;
	private IRMIServerConnector rmiServerConnector = new RMIServerConnector();
	private ICredentialManager credentialManager = new CredentialManager();
	private MacroRunner macroRunner = new MacroRunner();
	private ClientSettingsManager clientSettingsManager = new ClientSettingsManager();
	private VLSystemSettings systemSettings = new VLSystemSettings(new File(System.getProperty("user.home"),
			".vlautoconfig" + File.separator + "client.properties"));
	private SystemTreeModel treeModel;

	/** Profiles under their container, the other containers as the plant data holds them. */
	private class SystemTreeModel extends HardwareTreeModel {
		private Object[] containers = { new HardwareContainerElement("Hardware"), new ConfigurationContainerElement("Configurations"),
				new ProfileContainerElement("Profiles"), new MacroContainerElement("Macros"),
				new com.quasaria.prod.containers.ContainerElement("Crosspoints"), new DvlContainerElement("DVLs") };

		SystemTreeModel() {
			super(plantData.getHardwareGraph());
			profileManager.addProfileManagerListener((name, action) -> SwingUtilities
					.invokeLater(() -> fireTreeStructureChanged(new TreePath(new Object[] { getRoot(), containers[2] }))));
		}

		private java.util.List children(Object parent) {
			if (parent == getRoot())
				return java.util.Arrays.asList(containers);
			if (parent == containers[0])
				return HardwareTreeModel.sortHardware(plantData.getHardwareGraph().getAgentList());
			if (parent == containers[1])
				return plantData.getAllConfigurations();
			if (parent == containers[2])
				return profileManager.getProfileGraph().getProfiles();
			if (parent == containers[3])
				return plantData.getMacros();
			if (parent == containers[4])
				return plantData.getAllCrosspoints();
			if (parent == containers[5])
				return plantData.getAllDvls();
			return null;
		}

		public Object getChild(Object parent, int index) {
			return children(parent) != null ? children(parent).get(index) : super.getChild(parent, index);
		}

		public int getChildCount(Object parent) {
			return children(parent) != null ? children(parent).size() : super.getChildCount(parent);
		}

		public int getIndexOfChild(Object parent, Object child) {
			return children(parent) != null ? children(parent).indexOf(child) : super.getIndexOfChild(parent, child);
		}
	}

	public MasterManager() throws Exception {
		plantData = new PlantData();
		profileManager = new ProfileManager(plantData, plantData.getSeedProfiles());
		discoveryManager = new DiscoveryManager(plantData.getHardwareGraph());
		treeModel = new SystemTreeModel();
	}

	public TreeModel getTreeModel() {
		return treeModel;
	}

	public IMacroGraph getMacroGraph() {
		return plantData;
	}

	public ICrosspointGraph getCrosspointGraph() {
		return plantData;
	}

	public IDvlGraph getDvlGraph() {
		return plantData;
	}

	public ClientSettingsManager getClientSettingsManager() {
		return clientSettingsManager;
	}

	public IConfigurationGraph getConfigurationGraph() {
		return plantData;
	}

	public IConfigurationManager getConfigurationManager() {
		return plantData;
	}

	public ICredentialManager getCredentialManager() {
		return credentialManager;
	}

	public IDiscoveryManager getDiscoveryManager() {
		return discoveryManager;
	}

	public HardwareGraph getHardwareGraph() {
		return plantData.getHardwareGraph();
	}

	public MacroRunner getMacroRunner() {
		return macroRunner;
	}

	public ProfileManagerInterface getProfileManager() {
		return profileManager;
	}

	public IRMIServerConnector getRMIServerConnector() {
		return rmiServerConnector;
	}

	public IVLSystemSettings getSystemSettings() {
		return systemSettings;
	}

	public TreeManagerInterface getTreeManager() {
		return this;
	}

	public IVLNCPQuickSetManager getVLNCPQuickSetManager() {
		return null;
	}
}
