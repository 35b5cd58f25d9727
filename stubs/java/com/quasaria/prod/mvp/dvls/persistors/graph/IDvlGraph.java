/*
 * Stand-in for the framework's IDvlGraph: written from the autoconfig client's callers.
 */
package com.quasaria.prod.mvp.dvls.persistors.graph;

public interface IDvlGraph {
}
