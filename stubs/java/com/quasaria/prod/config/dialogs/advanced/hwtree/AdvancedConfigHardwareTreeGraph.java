/*
 * Stand-in for the framework's AdvancedConfigHardwareTreeGraph: written from the autoconfig client's callers.
 */
package com.quasaria.prod.config.dialogs.advanced.hwtree;

public class AdvancedConfigHardwareTreeGraph {
}
