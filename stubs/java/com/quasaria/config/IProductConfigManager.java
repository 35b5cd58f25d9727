/*
 * Stand-in for the framework's IProductConfigManager: written from the autoconfig client's callers.
 */
package com.quasaria.config;

public interface IProductConfigManager {
}
