/*
 * Stand-in for the framework's NullView: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.views;

public class NullView {
}
