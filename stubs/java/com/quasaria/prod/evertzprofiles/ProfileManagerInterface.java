/*
 * Stand-in for the framework's ProfileManagerInterface: written from the autoconfig client's callers.
 */
package com.quasaria.prod.evertzprofiles;

public interface ProfileManagerInterface {
}
