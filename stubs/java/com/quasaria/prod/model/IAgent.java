/*
 * Stand-in for the framework's IAgent: written from the autoconfig client's callers.
 * Marks an agent that is itself a product (not a frame holding cards).
 */
package com.quasaria.prod.model;

public interface IAgent {
}
