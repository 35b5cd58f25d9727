/*
 * Stand-in for the framework's NCPConfigTreeModel: a "Configurations" container over the graph's
 * configurations.
 */
package com.quasaria.vistalinkpro.views.ncp.hwconfig;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import com.quasaria.prod.containers.ConfigurationContainerElement;

public class NCPConfigTreeModel implements TreeModel, TreeModelListener {
	private NCPConfigGraph graph;
	private ConfigurationContainerElement root;
	private List<TreeModelListener> listeners = new ArrayList<>();

	public NCPConfigTreeModel(NCPConfigGraph graph) {
		this.graph = graph;
		root = graph.getRoot();
		graph.addListener(this);
	}

	public Object getRoot() {
		return root;
	}

	public Object getChild(Object parent, int index) {
		return graph.getConfigurations().get(index);
	}

	public int getChildCount(Object parent) {
		return parent == root ? graph.getConfigurations().size() : 0;
	}

	public boolean isLeaf(Object node) {
		return node != root;
	}

	public int getIndexOfChild(Object parent, Object child) {
		return parent == root ? graph.getConfigurations().indexOf(child) : -1;
	}

	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	public void addTreeModelListener(TreeModelListener listener) {
		listeners.add(listener);
	}

	public void removeTreeModelListener(TreeModelListener listener) {
		listeners.remove(listener);
	}

	public void treeNodesChanged(TreeModelEvent e) {
		for (TreeModelListener listener : new ArrayList<>(listeners))
			listener.treeNodesChanged(e);
	}

	public void treeNodesInserted(TreeModelEvent e) {
		for (TreeModelListener listener : new ArrayList<>(listeners))
			listener.treeNodesInserted(e);
	}

	public void treeNodesRemoved(TreeModelEvent e) {
		for (TreeModelListener listener : new ArrayList<>(listeners))
			listener.treeNodesRemoved(e);
	}

	public void treeStructureChanged(TreeModelEvent e) {
		for (TreeModelListener listener : new ArrayList<>(listeners))
			listener.treeStructureChanged(e);
	}
}
