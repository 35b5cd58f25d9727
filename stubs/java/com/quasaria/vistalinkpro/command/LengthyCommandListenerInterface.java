/*
 * Stand-in for the framework's LengthyCommandListenerInterface: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.command;

public interface LengthyCommandListenerInterface {
}
