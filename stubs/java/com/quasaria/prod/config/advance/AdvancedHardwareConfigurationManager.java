/*
 * Stand-in for the framework's AdvancedHardwareConfigurationManager: written from the autoconfig client's callers.
 */
package com.quasaria.prod.config.advance;

public class AdvancedHardwareConfigurationManager {
}
