/*
 * Stand-in for the framework's MVPServer: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model;

public class MVPServer {
}
