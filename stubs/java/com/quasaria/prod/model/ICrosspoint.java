/*
 * Stand-in for the framework's ICrosspoint: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model;

public interface ICrosspoint {
	String getName();
}
