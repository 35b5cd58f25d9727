/*
 * Stand-in for the framework's ProfileRenameDialog: a modal dialog asking for the profile's new name.
 */
package com.quasaria.prod.evertzprofiles;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class ProfileRenameDialog extends JDialog {
	private JTextField nameField;
	private boolean cancel = true;

	public ProfileRenameDialog(Frame parent, String profileName) {
		super(parent, "Rename Profile", true);
		nameField = new JTextField(profileName, 24);
		JButton okButton = new JButton("OK");
		JButton cancelButton = new JButton("Cancel");
		okButton.addActionListener(e -> {
			cancel = false;
			dispose();
		});
		cancelButton.addActionListener(e -> dispose());
		getRootPane().setDefaultButton(okButton);
		JPanel namePanel = new JPanel(new FlowLayout());
		namePanel.add(new JLabel("Profile name:"));
		namePanel.add(nameField);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		getContentPane().add(namePanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}

	public boolean isCancel() {
		return cancel;
	}

	public String getProfileName() {
		return nameField.getText().trim();
	}
}
