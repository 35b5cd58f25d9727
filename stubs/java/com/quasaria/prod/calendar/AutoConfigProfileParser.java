/*
 * Stand-in for the framework's AutoConfigProfileParser: written from the autoconfig client's callers.
 */
package com.quasaria.prod.calendar;

public class AutoConfigProfileParser {
}
