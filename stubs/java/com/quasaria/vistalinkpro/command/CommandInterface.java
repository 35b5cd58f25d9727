/*
 * Stand-in for the framework's CommandInterface: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.command;

public interface CommandInterface {
	void execute();
}
