/*
 * Stand-in for the framework's TrapDataUtility: a product OID without trailing ".0" arcs, the part
 * the trap catalogue is keyed by.
 */
package com.quasaria.config.trap;

public class TrapDataUtility {
	public static String getBaseOID(String oid) {
		String base = oid == null ? "" : oid.trim();
		while (base.endsWith(".0"))
			base = base.substring(0, base.length() - 2);
		return base;
	}
}
