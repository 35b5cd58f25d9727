/*
 * Stand-in for the framework's ManagedMacro: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model;

public class ManagedMacro {
}
