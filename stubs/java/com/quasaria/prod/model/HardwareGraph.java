/*
 * Stand-in for the framework's HardwareGraph: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model;

public class HardwareGraph {
}
