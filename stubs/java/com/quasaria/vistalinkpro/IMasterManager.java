/*
 * Stand-in for the framework's IMasterManager: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro;

public interface IMasterManager {
}
