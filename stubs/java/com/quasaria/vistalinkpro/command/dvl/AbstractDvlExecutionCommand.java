/*
 * Stand-in for the framework's AbstractDvlExecutionCommand: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.command.dvl;

public class AbstractDvlExecutionCommand {
}
