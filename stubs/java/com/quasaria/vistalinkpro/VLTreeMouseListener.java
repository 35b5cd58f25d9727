/*
 * Stand-in for the framework's VLTreeMouseListener: written from the autoconfig client's callers.
 * Selects the clicked tree row and shows its popup menu.
 */
package com.quasaria.vistalinkpro;

import com.quasaria.managers.click.IClickActionManager;
import com.quasaria.vistalinkpro.menu.ioc.IActiveElementProvider;
import com.quasaria.vistalinkpro.menu.ioc.selection.ISelectionProvider;
import com.quasaria.vistalinkpro.menu.popup.PopupHandler;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class VLTreeMouseListener extends MouseAdapter {
	private PopupHandler popupHandler;

	public VLTreeMouseListener(IActiveElementProvider activeElementProvider, ISelectionProvider selectionProvider,
			IClickActionManager clickActionManager, PopupHandler popupHandler) {
		this.popupHandler = popupHandler;
	}

	public void mousePressed(MouseEvent e) {
		showPopup(e);
	}

	public void mouseReleased(MouseEvent e) {
		showPopup(e);
	}

	private void showPopup(MouseEvent e) {
		if (!e.isPopupTrigger())
			return;
		JTree tree = (JTree) e.getSource();
		TreePath path = tree.getPathForLocation(e.getX(), e.getY());
		if (path == null)
			return;
		if (!tree.isPathSelected(path))
			tree.setSelectionPath(path);
		JPopupMenu popup = popupHandler.getPopupMenu();
		if (popup != null)
			popup.show(tree, e.getX(), e.getY());
	}
}
