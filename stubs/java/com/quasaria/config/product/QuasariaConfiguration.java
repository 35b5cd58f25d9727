/*
 * Stand-in for the framework's product configuration: the list of known products.
 */
package com.quasaria.config.product;

public class QuasariaConfiguration {
	private QuasariaConfigProduct[] products;

	public QuasariaConfiguration(QuasariaConfigProduct[] products) {
		this.products = products;
	}

	public QuasariaConfigProduct[] getQuasariaConfigProduct() {
		return products;
	}
}
