/*
 * Stand-in for the framework's IRMIServerConnector: written from the autoconfig client's callers.
 */
package com.quasaria.prod.util;

public interface IRMIServerConnector {
}
