/*
 * Stand-in for the framework's IUpdateableSeverity: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model;

public interface IUpdateableSeverity {
	int getSeverity();
}
