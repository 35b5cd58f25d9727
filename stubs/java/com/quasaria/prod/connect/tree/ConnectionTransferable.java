/*
 * Stand-in for the framework's ConnectionTransferable: written from the autoconfig client's callers.
 */
package com.quasaria.prod.connect.tree;

public class ConnectionTransferable {
}
