/*
 * Stand-in for the framework's MDateEntryField: a text field for a date, written from its callers.
 * The pull-down calendar is not rebuilt; the date is typed in the formatter's pattern.
 */
package com.quasaria.prod.mseries.ui;

import com.quasaria.prod.mseries.Calendar.MDefaultPullDownConstraints;
import java.util.ArrayList;
import javax.swing.JTextField;

public class MDateEntryField extends JTextField {
	private final ArrayList listeners = new ArrayList();

	public MDateEntryField(int columns) {
		super(columns);
		getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {
			public void insertUpdate(javax.swing.event.DocumentEvent e) { fire(); }
			public void removeUpdate(javax.swing.event.DocumentEvent e) { fire(); }
			public void changedUpdate(javax.swing.event.DocumentEvent e) { fire(); }
		});
	}

	private void fire() {
		MChangeEvent event = new MChangeEvent(this);
		for (int i = 0; i < listeners.size(); i++)
			((MChangeListener) listeners.get(i)).valueChanged(event);
	}

	public void setDateFormatter(MSimpleDateFormat format) {
	}

	public void setConstraints(MDefaultPullDownConstraints constraints) {
	}

	public void setValue(String value) {
		if (!value.equals(getText()))
			setText(value);
	}

	public void addMChangeListener(MChangeListener listener) {
		listeners.add(listener);
	}
}
