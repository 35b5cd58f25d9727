/*
 * Stand-in for the framework's VLRemoteAlarmListener: written from the autoconfig client's callers.
 */
package com.quasaria.prod.stubs.client.listeners;

public interface VLRemoteAlarmListener {
}
