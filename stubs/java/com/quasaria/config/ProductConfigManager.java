/*
 * Stand-in for the framework's ProductConfigManager: the products the plant knows (from the plant
 * data), each with its full text and OID; its traps are the product's rows in the trap catalogue.
 */
package com.quasaria.config;

import com.quasaria.config.product.QuasariaConfigProduct;
import com.quasaria.config.product.QuasariaConfiguration;
import com.quasaria.config.trap.TrapDataUtility;

public class ProductConfigManager implements IProductConfigManager {
	private static ProductConfigManager instance = new ProductConfigManager();
	private QuasariaConfiguration config;

	public static ProductConfigManager getInstance() {
		return instance;
	}

	public QuasariaConfiguration getConfig() {
		return config;
	}

	public void setConfig(QuasariaConfiguration config) {
		this.config = config;
	}

	public ProductTraps getProductTraps(String baseOID) throws ProductNotFoundException {
		QuasariaConfigProduct[] products = config == null ? new QuasariaConfigProduct[0] : config.getQuasariaConfigProduct();
		for (QuasariaConfigProduct product : products)
			if (TrapDataUtility.getBaseOID(product.getOid()).equals(baseOID))
				return new ProductTraps(product);
		throw new ProductNotFoundException(baseOID);
	}
}
