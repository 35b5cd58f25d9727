/*
 * Stand-in for the framework's Unwrapper: written from the autoconfig client's callers.
 * Gives the model element a tree node stands for.
 */
package com.quasaria.vistalinkpro.util;

import javax.swing.tree.DefaultMutableTreeNode;

public class Unwrapper {
	public static Object unwrapTreeNode(Object node) {
		if (node instanceof DefaultMutableTreeNode)
			return ((DefaultMutableTreeNode) node).getUserObject();
		return node;
	}
}
