/*
 * Stand-in for the framework's VLTreeInterface: written from the autoconfig client's callers.
 * A tree that can select the node of the given hardware.
 */
package com.quasaria.vistalinkpro;

public interface VLTreeInterface {
	void setHardwareSelection(String szAgentIP, int iSlot, String szOID, int iSlotInstance, String szLabel, String szShortTextLabel);
}
