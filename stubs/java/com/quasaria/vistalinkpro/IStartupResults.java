/*
 * Stand-in for the framework's IStartupResults: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro;

public interface IStartupResults {
}
