/*
 * Stand-in for the framework's StandaloneTransitioner: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro;

public class StandaloneTransitioner {
}
