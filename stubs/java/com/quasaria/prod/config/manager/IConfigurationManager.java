/*
 * Stand-in for the framework's IConfigurationManager: written from the autoconfig client's callers.
 */
package com.quasaria.prod.config.manager;

public interface IConfigurationManager {
}
