/*
 * Stand-in for the framework's DialogPacker: packs a dialog, centres it on its owner and shows it
 * modally, so the call returns once the dialog is closed.
 */
package com.quasaria.prod.gui;

import java.awt.Component;

import javax.swing.JDialog;

public class DialogPacker {
	public static JDialog packDialogAndSetVisible(JDialog dialog, Component owner) {
		dialog.setModal(true);
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
		dialog.setVisible(true);
		return dialog;
	}
}
