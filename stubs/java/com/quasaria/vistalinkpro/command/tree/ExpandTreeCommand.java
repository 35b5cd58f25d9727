/*
 * Stand-in for the framework's ExpandTreeCommand: written from the autoconfig client's callers.
 * Expands every row of a tree.
 */
package com.quasaria.vistalinkpro.command.tree;

import javax.swing.JTree;

public class ExpandTreeCommand {
	private JTree tree;

	public ExpandTreeCommand(JTree tree) {
		this.tree = tree;
	}

	public void execute() {
		for (int row = 0; row < tree.getRowCount(); row++)
			tree.expandRow(row);
	}
}
