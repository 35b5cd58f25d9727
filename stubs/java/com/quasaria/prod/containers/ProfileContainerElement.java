/*
 * Stand-in for the framework's ProfileContainerElement: written from the autoconfig client's callers.
 */
package com.quasaria.prod.containers;

public class ProfileContainerElement {
}
