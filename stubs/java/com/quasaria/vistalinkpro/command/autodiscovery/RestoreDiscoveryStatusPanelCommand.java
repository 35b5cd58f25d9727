/*
 * Stand-in for the framework's RestoreDiscoveryStatusPanelCommand: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.command.autodiscovery;

public class RestoreDiscoveryStatusPanelCommand {
}
