/*
 * Presents a caller-supplied list of Dvl objects as a two-level Swing tree, with a fixed container
 * root labelled DVLs and each list entry as a direct child of it. The list is kept by reference,
 * so the tree shows whatever the list holds each time the view asks. Edits coming back from the
 * view are ignored.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.profiledvlcomponents;

import com.quasaria.prod.containers.DvlContainerElement;
import com.quasaria.prod.model.dvl.Dvl;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class ProfileDvlTreeModel implements TreeModel{

	private DvlContainerElement root = new DvlContainerElement("DVLs");
	
	private ArrayList listeners;
	private ArrayList listDvls = null;
	
	public ProfileDvlTreeModel(ArrayList listDvls)
	{
		this.listDvls = listDvls;
		listeners = new ArrayList();
	}
	
	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#addTreeModelListener(javax.swing.event.TreeModelListener)
	 */
	public void addTreeModelListener(TreeModelListener l) {
		listeners.add(l);

	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getChild(java.lang.Object, int)
	 */
	public Object getChild(Object parent, int index) {
		// Only the root has children here; index must lie within the list size and the entry must
		// be a Dvl, or the cast fails. Any other parent yields an empty string.
		if (parent == root) {
			
			return (Dvl)listDvls.get(index);
		}
		return "";
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getChildCount(java.lang.Object)
	 */
	public int getChildCount(Object parent) {
		// Any container element, not just this root, reports the full list size; every other node
		// counts as childless.
		if (parent instanceof DvlContainerElement) {
			return listDvls.size();
		}
		return 0;
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getIndexOfChild(java.lang.Object, java.lang.Object)
	 */
	public int getIndexOfChild(Object parent, Object child) {
		// The parent plays no part in the search: the child is found by equals in the list and its
		// position returned, or -1 when it is absent or the list is null. With list [a, b, c] and
		// child b, the loop stops at counter 1 and returns 1.
		if (parent == root) {
			parent = getRoot();
		}
		int iIndex = -1;
		int counter = 0;
		
		if (listDvls!= null) {
			for (Iterator it = listDvls.iterator(); it.hasNext();) {
				Object obj = it.next();

				if (obj.equals(child)) {
					iIndex = counter;
					return iIndex;
				}
				counter++;
			}
		}
		return iIndex;
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getRoot()
	 */
	public Object getRoot() {
		return root;
	}


	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#isLeaf(java.lang.Object)
	 */
	public boolean isLeaf(Object node) {
		// Leaf status follows getChildCount, so the root also shows as a leaf when the list is
		// empty.
		if (getChildCount(node) == 0) {
			return true;
		}
		return false;
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#removeTreeModelListener(javax.swing.event.TreeModelListener)
	 */
	public void removeTreeModelListener(TreeModelListener l) {
		listeners.remove(l);

	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#valueForPathChanged(javax.swing.tree.TreePath, java.lang.Object)
	 */
	public void valueForPathChanged(TreePath path, Object newValue) {
	}

}
