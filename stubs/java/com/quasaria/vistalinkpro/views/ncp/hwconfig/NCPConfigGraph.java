/*
 * Stand-in for the framework's NCPConfigGraph: a chosen subset of the configurations; its
 * listeners hear each addition and removal.
 */
package com.quasaria.vistalinkpro.views.ncp.hwconfig;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import com.quasaria.prod.config.graph.IConfigurationGraph;
import com.quasaria.prod.containers.ConfigurationContainerElement;
import com.quasaria.prod.model.Configuration;
import com.quasaria.prod.ncp.IVLNCPQuickSetManager;

public class NCPConfigGraph {
	private List<Configuration> configurations = new ArrayList<>();
	private List<TreeModelListener> listeners = new ArrayList<>();
	private ConfigurationContainerElement root = new ConfigurationContainerElement("Configurations");

	public NCPConfigGraph(IConfigurationGraph configurationGraph, IVLNCPQuickSetManager quickSetManager) {
	}

	List<Configuration> getConfigurations() {
		return configurations;
	}

	ConfigurationContainerElement getRoot() {
		return root;
	}

	void addListener(TreeModelListener listener) {
		listeners.add(listener);
	}

	public Configuration getConfiguration(String name) {
		for (Configuration configuration : configurations)
			if (configuration.getName().equals(name))
				return configuration;
		return null;
	}

	public void addConfiguration(Configuration configuration) {
		configurations.add(configuration);
		TreeModelEvent event = new TreeModelEvent(this, new Object[] { root }, new int[] { configurations.size() - 1 },
				new Object[] { configuration });
		for (TreeModelListener listener : new ArrayList<>(listeners))
			listener.treeNodesInserted(event);
	}

	public void removeConfiguration(Configuration configuration) {
		int index = configurations.indexOf(configuration);
		if (index < 0)
			return;
		configurations.remove(index);
		TreeModelEvent event = new TreeModelEvent(this, new Object[] { root }, new int[] { index }, new Object[] { configuration });
		for (TreeModelListener listener : new ArrayList<>(listeners))
			listener.treeNodesRemoved(event);
	}

	public void destroy() {
		listeners.clear();
		configurations.clear();
	}
}
