/*
 * Stand-in for the framework's ICrosspointGraph: written from the autoconfig client's callers.
 */
package com.quasaria.prod.crosspoint.graph;

import java.util.Vector;

public interface ICrosspointGraph {
	Vector getAllCrosspoints();
}
