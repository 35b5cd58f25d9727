/*
 * Stand-in for the framework's RemoteClientRequest: written from the autoconfig client's callers.
 */
package com.quasaria.prod.serialized.rmi;

public class RemoteClientRequest {
}
