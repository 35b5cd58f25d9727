/*
 * Stand-in for the framework's AbstractMain: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro;

public class AbstractMain {
}
