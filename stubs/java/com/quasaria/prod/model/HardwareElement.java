/*
 * Stand-in for the framework's HardwareElement: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model;

public class HardwareElement {
}
