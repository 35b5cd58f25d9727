/*
 * Stand-in for the framework's ConnectionManager: written from the autoconfig client's callers.
 */
package com.quasaria.prod.dbmanager;

public class ConnectionManager {
}
