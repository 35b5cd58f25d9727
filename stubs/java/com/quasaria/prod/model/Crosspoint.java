/*
 * Stand-in for the framework's Crosspoint: written from the autoconfig client's callers.
 * A crosspoint: switches a router output to an input.
 */
package com.quasaria.prod.model;

public class Crosspoint implements ManagedElement, ICrosspoint, ICrosspointParticipant {
	private final String uid;
	private final String name;
	private final String hostIp;
	private final int slot;
	private final String input;
	private final boolean openEnded;

	public Crosspoint(String uid, String name, String hostIp, int slot, String input, boolean openEnded) {
		this.uid = uid;
		this.name = name;
		this.hostIp = hostIp;
		this.slot = slot;
		this.input = input;
		this.openEnded = openEnded;
	}

	public String getName() {
		return name;
	}

	public String getUID() {
		return uid;
	}

	public String getHostIp() {
		return hostIp;
	}

	public int getSlot() {
		return slot;
	}

	public String getInput() {
		return input;
	}

	public boolean isCrosspointOpenEnded() {
		return openEnded;
	}

	public String toString() {
		return name;
	}
}
