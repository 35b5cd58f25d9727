/*
 * Stand-in for the framework's MChangeListener: written from the autoconfig client's callers.
 */
package com.quasaria.prod.mseries.ui;

public class MChangeListener {
}
