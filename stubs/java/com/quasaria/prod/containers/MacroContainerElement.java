/*
 * Stand-in for the framework's MacroContainerElement: written from the autoconfig client's callers.
 */
package com.quasaria.prod.containers;

public class MacroContainerElement {
}
