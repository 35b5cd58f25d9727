/*
 * Stand-in for the framework's VLBaseToolBar: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.toolbar;

public class VLBaseToolBar {
}
