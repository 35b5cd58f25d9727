/*
 * Stand-in for the framework's AdvancedConfigTreeModel: the configuration's name over one node a
 * property, "property = value", in the mapping's order.
 */
package com.quasaria.prod.config.dialogs.advanced.configtree;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class AdvancedConfigTreeModel implements TreeModel {
	private AdvancedConfigGraph graph;
	private List<TreeModelListener> listeners = new ArrayList<>();

	public AdvancedConfigTreeModel(AdvancedConfigGraph graph) {
		this.graph = graph;
		graph.addChangeListener(() -> {
			TreeModelEvent event = new TreeModelEvent(this, new TreePath(getRoot()));
			for (TreeModelListener listener : new ArrayList<>(listeners))
				listener.treeStructureChanged(event);
		});
	}

	private List<String> properties() {
		List<String> properties = new ArrayList<>();
		for (Map.Entry<String, String> property : graph.getConfiguration().getPropertyMapping().entrySet())
			properties.add(property.getKey() + " = " + property.getValue());
		return properties;
	}

	public Object getRoot() {
		return graph.getConfiguration().getName();
	}

	public Object getChild(Object parent, int index) {
		return properties().get(index);
	}

	public int getChildCount(Object parent) {
		return parent == getRoot() ? properties().size() : 0;
	}

	public boolean isLeaf(Object node) {
		return node != getRoot();
	}

	public int getIndexOfChild(Object parent, Object child) {
		return parent == getRoot() ? properties().indexOf(child) : -1;
	}

	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	public void addTreeModelListener(TreeModelListener listener) {
		listeners.add(listener);
	}

	public void removeTreeModelListener(TreeModelListener listener) {
		listeners.remove(listener);
	}
}
