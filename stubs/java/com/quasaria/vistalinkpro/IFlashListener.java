/*
 * Stand-in for the framework's IFlashListener: written from the autoconfig client's callers.
 * Told on each tick of the frame's flash timer.
 */
package com.quasaria.vistalinkpro;

public interface IFlashListener {
	void flashNotification();
}
