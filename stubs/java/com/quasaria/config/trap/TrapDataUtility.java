/*
 * Stand-in for the framework's TrapDataUtility: written from the autoconfig client's callers.
 */
package com.quasaria.config.trap;

public class TrapDataUtility {
}
