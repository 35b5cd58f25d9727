/*
 * Stand-in for the framework's RemoteClientCallbackInt: written from the autoconfig client's callers.
 */
package com.quasaria.prod.interfaces;

public class RemoteClientCallbackInt {
}
