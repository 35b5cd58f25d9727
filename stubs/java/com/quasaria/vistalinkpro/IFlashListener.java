/*
 * Stand-in for the framework's IFlashListener: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro;

public interface IFlashListener {
}
