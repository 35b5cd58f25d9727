/*
 * Stand-in for the framework's VLTree: written from the autoconfig client's callers.
 */
package com.quasaria.prod.tree;

public class VLTree {
}
