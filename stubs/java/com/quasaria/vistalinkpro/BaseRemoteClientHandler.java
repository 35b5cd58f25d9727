/*
 * Stand-in for the framework's BaseRemoteClientHandler: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro;

public class BaseRemoteClientHandler {
}
