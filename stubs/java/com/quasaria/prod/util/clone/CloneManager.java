/*
 * Stand-in for the framework's CloneManager: written from the autoconfig client's callers.
 */
package com.quasaria.prod.util.clone;

public class CloneManager {
}
