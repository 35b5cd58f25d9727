/*
 * Exercises the log views of the running program shared through RunningProgram.frame(). The first
 * test covers the config load log panel and the dialog a double click opens for one run. The
 * second covers the log manager's database-backed list of runs. The third covers the autoconfig
 * system log dialog that shows status messages. Swing is driven on the event thread, and work that
 * finishes later is polled with RunningProgram.waitFor.
 */
package com.quasaria.vistalinkautoconfig;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.sql.PreparedStatement;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.quasaria.prod.dbmanager.ConnectionManager;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.prod.util.TableSorter;
import com.quasaria.vistalinkautoconfig.configdispatch.VLConfigElement;
import com.quasaria.vistalinkautoconfig.configprofilelog.LogDataSet;
import com.quasaria.vistalinkautoconfig.configprofilelog.LogEvent;
import com.quasaria.vistalinkautoconfig.profilesGUI.dialogs.autoconfigprofileconfiglog.AutoConfigProfileConfigLogDialog;
import com.quasaria.vistalinkautoconfig.profilesGUI.dialogs.autoconfigsystemlog.AutoConfigSystemLogDialog;

class LogTest {

	@Test
	void doubleClickOnALoadLogRowShowsAndSavesThatRunsLog() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		Profile profile = RunningProgram.profile("Logged", 1, "Frame Sync 720p");
		// The card in slot 4 of that agent's frame is the one the log text below must name.
		profile.addCardToProfile(((com.quasaria.prod.model.Frame) frame.getMasterManager().getHardwareGraph().getAgent("127.0.0.3")).getCard(4));
		// Handing the config dispatcher a created event with the profile and its configuration
		// starts a load of that profile.
		frame.getConfigDispatcher().configEventCreated(1,
				new VLConfigElement(profile, frame.getConfigurationForProfile(profile.getProfileConfigurationName())));
		JTable table = RunningProgram.find(frame.getConfigLoadLogPanel(), JTable.class).get(0);
		// Waits up to 20 seconds for a row whose column 1 holds the profile name.
		assertTrue(RunningProgram.waitFor(() -> rowOf(table, profile.getName()) >= 0, 20000));
		Thread.sleep(500);
		// Sorting reorders the rows, so the row is looked up again after it, inside the next
		// event-thread task.
		SwingUtilities.invokeAndWait(() -> ((TableSorter) table.getModel()).sortByColumn(1));
		SwingUtilities.invokeLater(() -> {
			table.setRowSelectionInterval(rowOf(table, profile.getName()), rowOf(table, profile.getName()));
			// A click count of 2 makes this event a double click on the selected row, which opens
			// the run's log dialog.
			frame.getConfigLoadLogPanel().mouseClicked(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
		});
		AutoConfigProfileConfigLogDialog dialog = RunningProgram.window(AutoConfigProfileConfigLogDialog.class);
		String log = RunningProgram.find(dialog, JTextArea.class).get(0).getText();
		assertTrue(dialog.getTitle().endsWith(profile.getName()), dialog.getTitle());
		String saved = RunningProgram.saveThroughFileDialog(dialog);
		SwingUtilities.invokeAndWait(dialog::dispose);
		// The saved text must start with the heading naming the profile and also hold the dialog's
		// whole log text.
		assertTrue(saved.startsWith("VLAutoConfigSystem: Config Load Log - " + profile.getName()) && saved.contains(log), saved);
		assertTrue(log.contains("on frame 127.0.0.3, card 7700FC in slot 4"), log);
		assertTrue(log.contains("completed successfully"), log);
	}

	@Test
	void loadLogListsTheRunsWhileARunsLogIsNotWrittenYetAndTheListSerializes() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		Profile profile = RunningProgram.profile("Written", 1, "Studio A News");
		assertTrue(RunningProgram.runAndWait(frame, profile));
		// This row is made unique with nanoTime and has no written log. updateView must still
		// return a list, and that list must hold the real run.
		LogEvent unwritten = new LogEvent(1, "Unwritten " + System.nanoTime(), new Date(), "", 1);
		frame.getConfigProfileLogManager().addConfigProfileLogInfoToDB(unwritten);
		try {
			LogDataSet runs = frame.getConfigProfileLogManager().updateView();
			assertNotNull(runs);
			boolean listed = false;
			for (int row = 0; row < runs.getSize(); row++)
				listed |= profile.getName().equals(runs.getData(row).getProfileName());
			assertTrue(listed);
			// writeObject throws if any part of the data set cannot be serialized, which is what
			// this line checks.
			new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(runs);
		} finally {
			// Deletes the extra row by its profile name even when an assertion failed, so it does
			// not stay in the shared database.
			try (PreparedStatement delete = ConnectionManager.getInstance().getConnection().prepareStatement(
					"DELETE FROM autoconfig_profiles_load_info WHERE profileName = ?")) {
				delete.setString(1, unwritten.getProfileName());
				delete.executeUpdate();
			}
		}
	}

	/**
	 * Returns -1 when no row's column 1 equals the name, which is why callers wait for a value of
	 * 0 or more.
	 */
	private static int rowOf(JTable table, String profileName) {
		for (int row = 0; row < table.getRowCount(); row++)
			if (profileName.equals(table.getValueAt(row, 1)))
				return row;
		return -1;
	}

	@Test
	void systemLogShowsStatusMessagesSavesAndClears() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		RunningProgram.click(((VLAutoConfigToolBar) frame.getVLToolBar()).getAutoconfigSystemLogButton());
		AutoConfigSystemLogDialog dialog = RunningProgram.window(AutoConfigSystemLogDialog.class);
		JTable table = RunningProgram.find(dialog, JTable.class).get(0);
		// Status messages reach the table later, so it waits up to 5 seconds for the first row.
		assertTrue(RunningProgram.waitFor(() -> table.getRowCount() > 0, 5000));
		assertTrue(RunningProgram.saveThroughFileDialog(dialog).contains("Autoconfig system startup completed"));
		SwingUtilities.invokeAndWait(() -> RunningProgram.button(dialog, "Clear Log").doClick());
		// After Clear Log the table must become empty within 5 seconds.
		assertTrue(RunningProgram.waitFor(() -> table.getRowCount() == 0, 5000));
		SwingUtilities.invokeAndWait(dialog::dispose);
	}
}
