/*
 * Stand-in for the framework's ManagedElement: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model;

public interface ManagedElement {
}
