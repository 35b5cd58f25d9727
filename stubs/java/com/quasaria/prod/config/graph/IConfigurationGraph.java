/*
 * Stand-in for the framework's IConfigurationGraph: written from the autoconfig client's callers.
 */
package com.quasaria.prod.config.graph;

import java.util.Vector;

import com.quasaria.prod.model.Configuration;

public interface IConfigurationGraph {
	Vector getAllConfigurations();

	Configuration getConfiguration(String name);
}
