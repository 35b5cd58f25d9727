/*
 * Stand-in for the framework's ConnectionTransferable: written from the autoconfig client's callers.
 * Carries a dragged tree node; the drop side reads the node as the transfer data.
 */
package com.quasaria.prod.connect.tree;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import javax.swing.tree.TreePath;

public class ConnectionTransferable implements Transferable {
	public static final DataFlavor NODE_FLAVOR = new DataFlavor(Object.class, "Tree node");
	private Object node;

	public ConnectionTransferable(Object node, TreePath path) {
		this.node = node;
	}

	public DataFlavor[] getTransferDataFlavors() {
		return new DataFlavor[] { NODE_FLAVOR };
	}

	public boolean isDataFlavorSupported(DataFlavor flavor) {
		return NODE_FLAVOR.equals(flavor);
	}

	public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
		if (!isDataFlavorSupported(flavor))
			throw new UnsupportedFlavorException(flavor);
		return node;
	}
}
