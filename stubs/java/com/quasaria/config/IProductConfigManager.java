/*
 * Stand-in for the framework's IProductConfigManager: written from the autoconfig client's callers.
 */
package com.quasaria.config;

import com.quasaria.config.product.QuasariaConfigProduct;

public interface IProductConfigManager {
	/** The product whose base OID is given, with its traps. */
	ProductTraps getProductTraps(String baseOID) throws ProductNotFoundException;

	class ProductTraps {
		private QuasariaConfigProduct product;

		public ProductTraps(QuasariaConfigProduct product) {
			this.product = product;
		}

		public QuasariaConfigProduct getProduct() {
			return product;
		}
	}
}
