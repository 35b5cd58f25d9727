/*
 * Stand-in for the framework's ProfileManagerListener: written from the autoconfig client's callers.
 */
package com.quasaria.prod.evertzprofiles;

public interface ProfileManagerListener {
}
