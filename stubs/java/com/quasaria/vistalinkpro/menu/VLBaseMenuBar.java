/*
 * Stand-in for the framework's VLBaseMenuBar: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.menu;

public class VLBaseMenuBar {
}
