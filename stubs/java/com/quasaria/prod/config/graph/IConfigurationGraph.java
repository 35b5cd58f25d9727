/*
 * Stand-in for the framework's IConfigurationGraph: written from the autoconfig client's callers.
 */
package com.quasaria.prod.config.graph;

public interface IConfigurationGraph {
}
