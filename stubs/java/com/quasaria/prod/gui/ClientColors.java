/*
 * Stand-in for the framework's ClientColors: written from the autoconfig client's callers.
 */
package com.quasaria.prod.gui;

public class ClientColors {
}
