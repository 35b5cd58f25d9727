/*
 * Stand-in for the framework's Frame: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model;

public class Frame {
}
