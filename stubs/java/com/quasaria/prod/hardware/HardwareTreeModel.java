/*
 * Stand-in for the framework's HardwareTreeModel: written from the autoconfig client's callers.
 * Root, then the graph's agents, each frame's cards and each card's instances, every level sorted.
 */
package com.quasaria.prod.hardware;

import java.util.ArrayList;
import java.util.Comparator;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import com.quasaria.prod.containers.ContainerElement;
import com.quasaria.prod.model.BaseAgent;
import com.quasaria.prod.model.Card;
import com.quasaria.prod.model.CardInstance;
import com.quasaria.prod.model.Frame;
import com.quasaria.prod.model.HardwareGraph;

public class HardwareTreeModel implements TreeModel {
	private HardwareGraph graph;
	private ArrayList<TreeModelListener> listeners = new ArrayList<>();

	public HardwareTreeModel(HardwareGraph graph) {
		this.graph = graph;
	}

	/** A sorted copy: agents by host address, cards by slot, instances by slot instance. */
	public static ArrayList sortHardware(ArrayList hardware) {
		ArrayList sorted = hardware == null ? new ArrayList() : new ArrayList(hardware);
		sorted.sort(Comparator.comparing(HardwareTreeModel::sortKey));
		return sorted;
	}

	private static String sortKey(Object element) {
		if (element instanceof Card)
			return String.format("%05d", ((Card) element).getSlot());
		if (element instanceof CardInstance)
			return String.format("%05d", ((CardInstance) element).getSlotInstance());
		if (element instanceof BaseAgent)
			return ((BaseAgent) element).getHostIp();
		return String.valueOf(element);
	}

	private ArrayList children(Object parent) {
		if (parent == graph.getRoot())
			return sortHardware(graph.getAgentList());
		if (parent instanceof Frame)
			return sortHardware(((Frame) parent).getCardList());
		if (parent instanceof Card)
			return sortHardware(((Card) parent).getCardInstanceList());
		return new ArrayList();
	}

	public Object getRoot() {
		return graph.getRoot();
	}

	public Object getChild(Object parent, int index) {
		return children(parent).get(index);
	}

	public int getChildCount(Object parent) {
		return children(parent).size();
	}

	public boolean isLeaf(Object node) {
		return getChildCount(node) == 0 && node != getRoot() && !(node instanceof ContainerElement);
	}

	public int getIndexOfChild(Object parent, Object child) {
		return children(parent).indexOf(child);
	}

	public void valueForPathChanged(TreePath path, Object newValue) {
	}

	public void addTreeModelListener(TreeModelListener listener) {
		listeners.add(listener);
	}

	public void removeTreeModelListener(TreeModelListener listener) {
		listeners.remove(listener);
	}

	/** Tells the listeners that the tree below the path may have changed. */
	public void fireTreeStructureChanged(TreePath path) {
		TreeModelEvent event = new TreeModelEvent(this, path);
		for (TreeModelListener listener : new ArrayList<>(listeners))
			listener.treeStructureChanged(event);
	}

	public void destroy() {
		listeners.clear();
	}

	/** Finds a node of this tree, searching from the root. */
	private Object find(Object parent, String hostIp, int slot, int slotInstance) {
		for (int i = 0; i < getChildCount(parent); i++) {
			Object child = getChild(parent, i);
			if (child instanceof BaseAgent && slot == -1 && ((BaseAgent) child).getHostIp().equals(hostIp)
					|| child instanceof Card && slotInstance == -1 && ((Card) child).getSlot() == slot
							&& hostIp.equals(((Card) child).getFrameHostIP())
					|| child instanceof CardInstance && ((CardInstance) child).getSlot() == slot
							&& ((CardInstance) child).getSlotInstance() == slotInstance
							&& hostIp.equals(((CardInstance) child).getFrameHostIP()))
				return child;
			Object found = find(child, hostIp, slot, slotInstance);
			if (found != null)
				return found;
		}
		return null;
	}

	public BaseAgent getAgent(String hostIp) {
		return (BaseAgent) find(getRoot(), hostIp, -1, -1);
	}

	public Card getCard(String hostIp, int slot) {
		return (Card) find(getRoot(), hostIp, slot, -1);
	}

	public CardInstance getCardInstance(String hostIp, int slot, int slotInstance) {
		return (CardInstance) find(getRoot(), hostIp, slot, slotInstance);
	}
}
