/*
 * Stand-in for the framework's Configuration: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model;

public class Configuration {
}
