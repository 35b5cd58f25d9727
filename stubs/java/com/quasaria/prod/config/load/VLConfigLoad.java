/*
 * Stand-in for the framework's VLConfigLoad: written from the autoconfig client's callers.
 */
package com.quasaria.prod.config.load;

public class VLConfigLoad {
}
