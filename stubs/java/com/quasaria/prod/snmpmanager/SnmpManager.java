/*
 * Stand-in for the framework's SnmpManager: written from the autoconfig client's callers.
 */
package com.quasaria.prod.snmpmanager;

public class SnmpManager {
}
