/*
 * Stand-in for the framework's TreeRendererFactory: written from the autoconfig client's callers.
 */
package com.quasaria.prod.tree;

public class TreeRendererFactory {
	public TreeRenderer getUnColoredTreeRenderer() {
		return new TreeRenderer();
	}
}
