/*
 * Stand-in for the framework's Unwrapper: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.util;

public interface Unwrapper {
}
