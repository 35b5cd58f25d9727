/*
 * Stand-in for the framework's IVLSystemSettings: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.util.settings;

public interface IVLSystemSettings {
}
