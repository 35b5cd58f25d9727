/*
 * Stand-in for the framework's IdentifierFactory: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model.builder;

public class IdentifierFactory {
}
