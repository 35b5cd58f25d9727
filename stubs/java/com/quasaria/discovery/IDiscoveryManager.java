/*
 * Stand-in for the framework's IDiscoveryManager: written from the autoconfig client's callers.
 */
package com.quasaria.discovery;

public interface IDiscoveryManager {
}
