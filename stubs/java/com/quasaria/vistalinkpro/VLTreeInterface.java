/*
 * Stand-in for the framework's VLTreeInterface: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro;

public interface VLTreeInterface {
}
