/*
 * Stand-in for the framework's IActiveElementProvider: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.menu.ioc;

public interface IActiveElementProvider {
}
