/*
 * Stand-in for the framework's HardwareContainerElement: written from the autoconfig client's callers.
 */
package com.quasaria.prod.containers;

public class HardwareContainerElement {
}
