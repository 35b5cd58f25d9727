/*
 * Stand-in for the framework's HardwareElement: written from the autoconfig client's callers.
 * Base of agents, cards and card instances: name, state, status and the graph holding it.
 */
package com.quasaria.prod.model;

public class HardwareElement implements ManagedElement, Cloneable {
	private int state;
	private int status;
	private transient HardwareGraphInterface hardwareGraph;

	public String getName() {
		return toString();
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public HardwareGraphInterface getHardwareGraph() {
		return hardwareGraph;
	}

	public void setHardwareGraph(HardwareGraphInterface hardwareGraph) {
		this.hardwareGraph = hardwareGraph;
	}

	/** A copy of this element alone: the copy's child lists start empty. */
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException ex) {
			throw new IllegalStateException(ex);
		}
	}
}
