/*
 * Stand-in for the framework's VLBaseFrame: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro;

public class VLBaseFrame {
}
