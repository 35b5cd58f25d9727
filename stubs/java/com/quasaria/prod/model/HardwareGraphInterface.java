/*
 * Stand-in for the framework's HardwareGraphInterface: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model;

import java.util.ArrayList;

public interface HardwareGraphInterface {
	ArrayList getAgentList();

	ArrayList getCards(String hostIp, boolean includeVirtual);
}
