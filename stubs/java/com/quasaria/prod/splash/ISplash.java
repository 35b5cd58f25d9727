/*
 * Stand-in for the framework's ISplash: written from the autoconfig client's callers.
 */
package com.quasaria.prod.splash;

public interface ISplash {
}
