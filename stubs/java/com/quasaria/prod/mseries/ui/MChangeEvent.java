/*
 * Stand-in for the framework's MChangeEvent: written from the autoconfig client's callers.
 */
package com.quasaria.prod.mseries.ui;

public class MChangeEvent {
}
