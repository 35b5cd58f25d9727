/*
 * Stand-in for the framework's DvlContainerElement: written from the autoconfig client's callers.
 */
package com.quasaria.prod.containers;

public class DvlContainerElement {
}
