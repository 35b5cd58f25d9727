/*
 * Stand-in for the framework's TreeRenderer: written from the autoconfig client's callers.
 */
package com.quasaria.prod.tree;

public class TreeRenderer {
}
