/*
 * Stand-in for the framework's MSimpleDateFormat: written from the autoconfig client's callers.
 */
package com.quasaria.prod.mseries.ui;

public class MSimpleDateFormat {
}
