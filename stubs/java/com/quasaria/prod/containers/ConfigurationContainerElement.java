/*
 * Stand-in for the framework's ConfigurationContainerElement: written from the autoconfig client's callers.
 */
package com.quasaria.prod.containers;

public class ConfigurationContainerElement {
}
