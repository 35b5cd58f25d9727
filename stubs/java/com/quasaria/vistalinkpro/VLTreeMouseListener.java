/*
 * Stand-in for the framework's VLTreeMouseListener: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro;

public class VLTreeMouseListener {
}
