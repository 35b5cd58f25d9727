/*
 * Stand-in for the framework's IConfigurationManager: written from the autoconfig client's callers.
 */
package com.quasaria.prod.config.manager;

import com.quasaria.prod.config.xml.QuasariaConfiguration;
import com.quasaria.prod.model.Configuration;

public interface IConfigurationManager {
	Configuration createConfiguration(String name);

	QuasariaConfiguration getConfigurationInfo(Configuration configuration);
}
