/*
 * Stand-in for the framework's DialogPacker: written from the autoconfig client's callers.
 */
package com.quasaria.prod.gui;

public class DialogPacker {
}
