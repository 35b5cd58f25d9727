/*
 * Stand-in for the framework's CommandFactory: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.menu.ioc;

import com.quasaria.vistalinkpro.VLBaseFrame;
import com.quasaria.vistalinkpro.command.CommandInterface;
import com.quasaria.vistalinkpro.command.tree.ExpandTreeCommand;

public class CommandFactory {
	private VLBaseFrame frame;

	public CommandFactory(VLBaseFrame frame) {
		this.frame = frame;
	}

	/** Shows the system tree opened below its top-level containers again. */
	public CommandInterface getRestoreDisplayTreeSettingsCommand() {
		return () -> {
			if (frame.getTree() != null)
				new ExpandTreeCommand(frame.getTree()).execute();
		};
	}
}
