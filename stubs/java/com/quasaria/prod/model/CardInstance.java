/*
 * Stand-in for the framework's CardInstance: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model;

public class CardInstance {
}
