/*
 * Stand-in for the framework's CardShortTextConverter: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model.builder.util;

public class CardShortTextConverter {
}
