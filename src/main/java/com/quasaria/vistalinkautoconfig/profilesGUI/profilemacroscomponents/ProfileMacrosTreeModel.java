/*
 * Exposes a caller-supplied list of ManagedMacro objects as a flat Swing tree, with a container
 * root labelled Macros and one child per list entry. The model reads the list directly on every
 * query, so changes made to the list by its owner appear the next time the view asks. Values
 * edited in the view are not stored.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.profilemacroscomponents;

import com.quasaria.prod.containers.MacroContainerElement;
import com.quasaria.prod.model.ManagedMacro;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class ProfileMacrosTreeModel implements TreeModel{

	private MacroContainerElement root = new MacroContainerElement("Macros");
	
	private ArrayList listeners;
	private ArrayList listDvls = null;
	
	public ProfileMacrosTreeModel(ArrayList listDvls)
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
		// Children exist only under this exact root; the index must be valid for the list and the
		// entry must be a ManagedMacro, or the cast fails. Other parents receive an empty string.
		if (parent == root) {
			
			return (ManagedMacro)listDvls.get(index);
		}
		return "";
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getChildCount(java.lang.Object)
	 */
	public int getChildCount(Object parent) {
		// Any MacroContainerElement reports the whole list size, while any other node reports
		// zero.
		if (parent instanceof MacroContainerElement) {
			return listDvls.size();
		}
		return 0;
	}

	/* (non-Javadoc)
	 * @see javax.swing.tree.TreeModel#getIndexOfChild(java.lang.Object, java.lang.Object)
	 */
	public int getIndexOfChild(Object parent, Object child) {
		// The parent is not used in the lookup: the list is scanned with equals and the first
		// matching position returned, or -1 if nothing matches or the list is null. For list [m1,
		// m2] and child m2, the loop returns 1.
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
		// A node is a leaf exactly when getChildCount gives zero, which includes the root over an
		// empty list.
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
