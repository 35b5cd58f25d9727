/*
 * Stand-in for the framework's IClientConfig: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.util.settings.clientconfig;

public interface IClientConfig {
}
