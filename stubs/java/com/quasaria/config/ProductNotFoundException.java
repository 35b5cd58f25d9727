/*
 * Stand-in for the framework's ProductNotFoundException: written from the autoconfig client's callers.
 */
package com.quasaria.config;

public class ProductNotFoundException {
}
