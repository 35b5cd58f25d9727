/*
 * Stand-in for the framework's CrosspointLaunchCallback: written from the autoconfig client's callers.
 */
package com.quasaria.prod.crosspoint;

public interface CrosspointLaunchCallback {
	void crosspointLaunchStarted();

	void crosspointLaunchError(String message, String title);

	void crosspointLaunchCompleted();
}
