/*
 * Stand-in for the framework's ProductConfigManager: written from the autoconfig client's callers.
 */
package com.quasaria.config;

public class ProductConfigManager {
}
