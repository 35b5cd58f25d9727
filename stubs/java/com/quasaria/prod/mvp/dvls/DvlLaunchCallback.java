/*
 * Stand-in for the framework's DvlLaunchCallback: written from the autoconfig client's callers.
 */
package com.quasaria.prod.mvp.dvls;

public interface DvlLaunchCallback {
	void dvlLaunchStarted();

	void dvlLaunchError(String message, String title);

	void dvlLaunchCompleted();
}
