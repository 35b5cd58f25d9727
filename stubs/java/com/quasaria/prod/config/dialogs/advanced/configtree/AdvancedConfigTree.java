/*
 * Stand-in for the framework's AdvancedConfigTree: shows an advanced configuration tree model and
 * redraws itself when the model changes.
 */
package com.quasaria.prod.config.dialogs.advanced.configtree;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

import com.quasaria.vistalinkpro.command.LengthyCommandListenerInterface;

public class AdvancedConfigTree extends JTree implements TreeModelListener {

	public AdvancedConfigTree(AdvancedConfigGraph graph, AdvancedConfigTreeModel model, LengthyCommandListenerInterface lengthyCommandListener,
			Object popupHandler) {
		super(model);
	}

	public void treeNodesChanged(TreeModelEvent e) {
		treeDidChange();
	}

	public void treeNodesInserted(TreeModelEvent e) {
		treeDidChange();
	}

	public void treeNodesRemoved(TreeModelEvent e) {
		treeDidChange();
	}

	public void treeStructureChanged(TreeModelEvent e) {
		treeDidChange();
	}
}
