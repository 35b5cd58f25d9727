/*
 * Stand-in for the framework's MDefaultPullDownConstraints: written from the autoconfig client's callers.
 */
package com.quasaria.prod.mseries.Calendar;

public class MDefaultPullDownConstraints {
}
