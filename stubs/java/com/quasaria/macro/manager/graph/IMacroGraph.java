/*
 * Stand-in for the framework's IMacroGraph: written from the autoconfig client's callers.
 */
package com.quasaria.macro.manager.graph;

public interface IMacroGraph {
}
