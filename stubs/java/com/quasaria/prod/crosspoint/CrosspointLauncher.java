/*
 * Stand-in for the framework's CrosspointLauncher: written from the autoconfig client's callers.
 */
package com.quasaria.prod.crosspoint;

public class CrosspointLauncher {
}
