/*
 * Stand-in for the framework's NCPConfigGraph: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.views.ncp.hwconfig;

public class NCPConfigGraph {
}
