/*
 * Stand-in for the framework's IMacroGraph: written from the autoconfig client's callers.
 */
package com.quasaria.macro.manager.graph;

import java.util.Vector;

public interface IMacroGraph {
	Vector getMacros();
}
