/*
 * Stand-in for the framework's AdvancedConfigurationFactory: written from the autoconfig client's callers.
 */
package com.quasaria.prod.config.advance;

import com.quasaria.config.ProductConfigManager;
import com.quasaria.vistalinkpro.IMasterManager;

public class AdvancedConfigurationFactory {
	private IMasterManager masterManager;

	public AdvancedConfigurationFactory(IMasterManager masterManager) {
		this.masterManager = masterManager;
	}

	public AdvancedHardwareConfigurationManager create() {
		return new AdvancedHardwareConfigurationManager(masterManager.getHardwareGraph(), ProductConfigManager.getInstance());
	}
}
