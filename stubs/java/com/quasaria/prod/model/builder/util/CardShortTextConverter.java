/*
 * Stand-in for the framework's CardShortTextConverter: written from the autoconfig client's callers.
 * Normalises a card's short text label (trims it) so labels compare equal.
 */
package com.quasaria.prod.model.builder.util;

public class CardShortTextConverter {
	public static String getUpdatedCardShortText(String shortText) {
		return shortText == null ? "" : shortText.trim();
	}
}
