/*
 * Stand-in for the framework's QuasariaConfigProduct: written from the autoconfig client's callers.
 */
package com.quasaria.config.product;

public class QuasariaConfigProduct {
}
