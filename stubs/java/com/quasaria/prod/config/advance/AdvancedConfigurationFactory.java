/*
 * Stand-in for the framework's AdvancedConfigurationFactory: written from the autoconfig client's callers.
 */
package com.quasaria.prod.config.advance;

public class AdvancedConfigurationFactory {
}
