/*
 * Stand-in for the framework's NCPConfigTreeModel: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.views.ncp.hwconfig;

public class NCPConfigTreeModel {
}
