/*
 * Stand-in for the framework's IAgent: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model;

public interface IAgent {
}
