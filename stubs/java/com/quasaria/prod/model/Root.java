/*
 * Stand-in for the framework's Root: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model;

public class Root {
}
