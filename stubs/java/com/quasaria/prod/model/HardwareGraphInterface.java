/*
 * Stand-in for the framework's HardwareGraphInterface: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model;

public interface HardwareGraphInterface {
}
