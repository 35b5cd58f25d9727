/*
 * Stand-in for the framework's VLTree: the system tree; its nodes can be dragged into the profile
 * dialogs, which flag it while a drag is over them.
 */
package com.quasaria.prod.tree;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

public class VLTree extends JTree {
	private boolean isDroppableTarget;

	public VLTree(TreeModel model) {
		super(model);
		setDragEnabled(true);
	}

	public void setIsDroppableTarget(boolean isDroppableTarget) {
		this.isDroppableTarget = isDroppableTarget;
	}
}
