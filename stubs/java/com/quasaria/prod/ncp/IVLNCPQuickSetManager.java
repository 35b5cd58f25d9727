/*
 * Stand-in for the framework's IVLNCPQuickSetManager: written from the autoconfig client's callers.
 */
package com.quasaria.prod.ncp;

public interface IVLNCPQuickSetManager {
}
