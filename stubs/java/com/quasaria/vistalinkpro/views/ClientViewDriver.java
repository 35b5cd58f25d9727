/*
 * Stand-in for the framework's ClientViewDriver: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.views;

public class ClientViewDriver {
}
