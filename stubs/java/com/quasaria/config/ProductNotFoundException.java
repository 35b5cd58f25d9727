/*
 * Stand-in for the framework's ProductNotFoundException: no product is known under an OID.
 */
package com.quasaria.config;

public class ProductNotFoundException extends Exception {
	public ProductNotFoundException(String oid) {
		super("No product with the OID " + oid);
	}
}
