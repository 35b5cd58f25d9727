/*
 * Stand-in for the framework's MDefaultPullDownConstraints: the pull-down calendar's options.
 */
package com.quasaria.prod.mseries.Calendar;

public class MDefaultPullDownConstraints {
	public int firstDay;
	public int changerStyle;
}
