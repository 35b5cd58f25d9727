/*
 * Stand-in for the framework's Card: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model;

public class Card {
}
