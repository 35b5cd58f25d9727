/*
 * Stand-in for the framework's MSimpleDateFormat: the date pattern of an MDateEntryField.
 */
package com.quasaria.prod.mseries.ui;

import java.text.SimpleDateFormat;

public class MSimpleDateFormat extends SimpleDateFormat {
	public MSimpleDateFormat(String pattern) {
		super(pattern);
	}
}
