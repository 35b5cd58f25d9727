/*
 * Stand-in for the framework's IDvlGraph: written from the autoconfig client's callers.
 */
package com.quasaria.prod.mvp.dvls.persistors.graph;

import java.util.Vector;

public interface IDvlGraph {
	Vector getAllDvls();
}
