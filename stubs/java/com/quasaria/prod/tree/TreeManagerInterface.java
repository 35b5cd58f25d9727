/*
 * Stand-in for the framework's TreeManagerInterface: written from the autoconfig client's callers.
 */
package com.quasaria.prod.tree;

import javax.swing.tree.TreeModel;

public interface TreeManagerInterface {
	TreeModel getTreeModel();
}
