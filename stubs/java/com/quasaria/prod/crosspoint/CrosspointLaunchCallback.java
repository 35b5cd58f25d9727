/*
 * Stand-in for the framework's CrosspointLaunchCallback: written from the autoconfig client's callers.
 */
package com.quasaria.prod.crosspoint;

public class CrosspointLaunchCallback {
}
