/*
 * Stand-in for the framework's QuasariaConfiguration: written from the autoconfig client's callers.
 */
package com.quasaria.config.product;

public class QuasariaConfiguration {
}
