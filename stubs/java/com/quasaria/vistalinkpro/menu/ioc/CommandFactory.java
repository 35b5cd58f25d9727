/*
 * Stand-in for the framework's CommandFactory: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.menu.ioc;

public class CommandFactory {
}
