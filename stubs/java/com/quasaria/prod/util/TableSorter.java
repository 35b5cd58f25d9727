/*
 * Stand-in for the framework's TableSorter: written from the autoconfig client's callers.
 */
package com.quasaria.prod.util;

public class TableSorter {
}
