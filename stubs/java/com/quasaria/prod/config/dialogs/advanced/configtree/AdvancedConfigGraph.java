/*
 * Stand-in for the framework's AdvancedConfigGraph: written from the autoconfig client's callers.
 */
package com.quasaria.prod.config.dialogs.advanced.configtree;

public class AdvancedConfigGraph {
}
