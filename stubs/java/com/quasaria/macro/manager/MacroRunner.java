/*
 * Plain stand-in for the framework's macro runner: a macro's steps are device commands, which are
 * not rebuilt; each step is logged as it runs.
 */
package com.quasaria.macro.manager;

import java.util.logging.Logger;

import com.quasaria.prod.model.ManagedMacro;

public class MacroRunner {
	private static final Logger logger = Logger.getLogger(MacroRunner.class.getName());

	public void execute(ManagedMacro macro) {
		for (Object step : macro.getSteps())
			logger.info("macro " + macro.getName() + ": " + step);
	}
}
