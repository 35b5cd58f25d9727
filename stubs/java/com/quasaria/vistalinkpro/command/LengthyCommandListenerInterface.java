/*
 * Stand-in for the framework's LengthyCommandListenerInterface: written from the autoconfig client's callers.
 * Shows the user that a long command is running.
 */
package com.quasaria.vistalinkpro.command;

public interface LengthyCommandListenerInterface {
	void notifyLengthyCommandStarted();

	void notifyLengthyCommandCompleted();
}
