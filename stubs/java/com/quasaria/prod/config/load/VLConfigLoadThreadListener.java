/*
 * Stand-in for the framework's VLConfigLoadThreadListener: written from the autoconfig client's callers.
 */
package com.quasaria.prod.config.load;

public interface VLConfigLoadThreadListener {
}
