/*
 * Stand-in for the framework's HardwareTreeModel: written from the autoconfig client's callers.
 */
package com.quasaria.prod.hardware;

public class HardwareTreeModel {
}
