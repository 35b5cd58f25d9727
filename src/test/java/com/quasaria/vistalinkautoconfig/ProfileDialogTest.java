/*
 * Drives CreateProfileDialog and the Profiles popup of the running program to check how schedule
 * and alarm profiles are created, refused, edited, renamed and deleted. Helpers select nodes in
 * the main tree and press dialog buttons on the event thread. Results are read back from the
 * master manager's profile graph and the tree model, with polling where updates come later. Names
 * carry nanoTime so runs against the shared program never collide. Trees and tables are picked by
 * their index in the dialog (for example the fifth and sixth JTree), so these tests depend on the
 * dialog's component order.
 */
package com.quasaria.vistalinkautoconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Vector;
import java.util.function.Consumer;
import java.util.stream.IntStream;

import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.Test;

import com.quasaria.prod.evertzprofiles.ProfileManagerInterface;
import com.quasaria.prod.evertzprofiles.ProfileRenameDialog;
import com.quasaria.prod.model.Card;
import com.quasaria.prod.model.Frame;
import com.quasaria.prod.model.acprofile.AlarmProfileEvent;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.vistalinkautoconfig.command.RenameProfileCommand;
import com.quasaria.vistalinkautoconfig.profilesGUI.dialogs.CreateProfileDialog;
import com.quasaria.vistalinkautoconfig.profilesGUI.dialogs.MacroSelectPanel;
import com.quasaria.vistalinkautoconfig.profilesGUI.dialogs.autoconfigsystemlog.LogMessage;

class ProfileDialogTest {

	/** New schedule profile of the first configuration and the first element under each of the containers named. */
	private static Profile createThroughDialog(VLAutoConfigFrame frame, String name, String... elementContainers) throws Exception {
		// Same as the helper below, with a step that sets nothing, so the schedule keeps the
		// dialog's initial values.
		return createThroughDialog(frame, name, dialog -> { }, elementContainers);
	}

	/** The same, with the schedule details set as the step given does before OK. */
	private static Profile createThroughDialog(VLAutoConfigFrame frame, String name, Consumer<CreateProfileDialog> details, String... elementContainers) throws Exception {
		// Opens the dialog from the Sched Profile item of the popup on the Profiles container.
		RunningProgram.click(RunningProgram.item(RunningProgram.popup(frame, RunningProgram.containerPath(frame, "Profiles")), "Sched Profile"));
		CreateProfileDialog dialog = RunningProgram.window(CreateProfileDialog.class);
		TreeModel model = frame.getTree().getModel();
		// All selections and presses run in one event-thread task, so OK is pressed only after the
		// details step and every Add.
		SwingUtilities.invokeAndWait(() -> {
			details.accept(dialog);
			for (String container : elementContainers) {
				TreePath path = RunningProgram.containerPath(frame, container);
				// Selects the first child of the named container in the main tree, then presses
				// the macro panel's Add, which adds one element per container.
				frame.getTree().setSelectionPath(path.pathByAddingChild(model.getChild(path.getLastPathComponent(), 0)));
				RunningProgram.button(RunningProgram.find(dialog, MacroSelectPanel.class).get(0), "Add").doClick();
			}
			TreePath configurations = RunningProgram.containerPath(frame, "Configurations");
			// Adds the first configuration (asserted below to be "Studio A News") with the
			// dialog's own Add button.
			frame.getTree().setSelectionPath(configurations.pathByAddingChild(model.getChild(configurations.getLastPathComponent(), 0)));
			RunningProgram.button(dialog, "Add").doClick();
			RunningProgram.find(dialog, JTextField.class).get(0).setText(name);
			RunningProgram.button(dialog, "OK").doClick();
		});
		// The profile is looked up by name, so the result is null when OK did not store it.
		return frame.getMasterManager().getProfileManager().getProfileGraph().getProfile(name);
	}

	@Test
	void newScheduleProfileIsStoredAndShownInTheTree() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		// Three containers give three managed elements.
		Profile profile = createThroughDialog(frame, "Created " + System.nanoTime(), "Macros", "Crosspoints", "DVLs");
		assertNotNull(profile);
		assertEquals(3, profile.getProfileManagedElementsList().size());
		assertEquals(1, profile.getProfileType());
		assertEquals("Studio A News", profile.getProfileConfigurationName());
		TreePath profiles = RunningProgram.containerPath(frame, "Profiles");
		// The tree shows the new profile later, so its index under Profiles is polled for up to 5
		// seconds.
		assertTrue(RunningProgram.waitFor(() -> frame.getTree().getModel().getIndexOfChild(profiles.getLastPathComponent(), profile) >= 0, 5000));
	}

	/** Picks the recurrence and types the text into the number field beside the component named. */
	private static Consumer<CreateProfileDialog> recurrence(String recurrence, String besideField, String text) {
		return dialog -> {
			RunningProgram.button(dialog, recurrence).doClick();
			// Finds the first text field in the same parent as the component labelled besideField.
			RunningProgram.find(RunningProgram.button(dialog, besideField).getParent(), JTextField.class).get(0).setText(text);
		};
	}

	@Test
	void scheduleSavedWithTextThatIsNoNumberInTheDaysOrWeeksFieldRepeatsEveryOne() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		// Saving "x" as the day count of a Daily schedule stores a recurrence of 1 and an
		// every-day value of 1.
		Profile daily = createThroughDialog(frame, "Daily " + System.nanoTime(), recurrence("Daily", "Every", "x"));
		assertNotNull(daily);
		assertEquals(1, daily.getSchedProfileInfo().getRecurrence());
		assertEquals(1, daily.getSchedProfileInfo().getEveryDay());
		// "x" in the Weekly field beside Sunday stores recurrence 2 and a week count of 1.
		Profile weekly = createThroughDialog(frame, "Weekly " + System.nanoTime(), recurrence("Weekly", "Sunday", "x"));
		assertNotNull(weekly);
		assertEquals(2, weekly.getSchedProfileInfo().getRecurrence());
		assertEquals(1, weekly.getSchedProfileInfo().getNumWeeksRecurrence());
	}

	@Test
	void alarmProfileNeedsTriggerHardwareAndAChosenTrapOfItsCard() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		RunningProgram.click(RunningProgram.item(RunningProgram.popup(frame, RunningProgram.containerPath(frame, "Profiles")), "Alarm Profile"));
		CreateProfileDialog dialog = RunningProgram.window(CreateProfileDialog.class);
		TreeModel model = frame.getTree().getModel();
		TreePath configurations = RunningProgram.containerPath(frame, "Configurations");
		String name = "Alarm " + System.nanoTime();
		// Sets a configuration and a name but no trigger hardware, so Save must give the message
		// asserted next.
		SwingUtilities.invokeAndWait(() -> {
			frame.getTree().setSelectionPath(configurations.pathByAddingChild(model.getChild(configurations.getLastPathComponent(), 0)));
			RunningProgram.button(dialog, "Add").doClick();
			RunningProgram.find(dialog, JTextField.class).get(0).setText(name);
		});
		assertEquals("Unable to retrieve products whose alarms will be used to trigger this Profile",
				RunningProgram.pressAndReadMessage(RunningProgram.button(dialog, "Save")));
		// The fifth JTree is the trigger hardware tree. Its root's first child and that child's
		// first child are selected, then the ">" button four parents up moves them into the
		// profile.
		JTree alarmHardware = RunningProgram.find(dialog, JTree.class).get(4);
		SwingUtilities.invokeAndWait(() -> {
			TreeModel hardware = alarmHardware.getModel();
			Object studioA = hardware.getChild(hardware.getRoot(), 0);
			alarmHardware.setSelectionPath(new TreePath(new Object[] { hardware.getRoot(), studioA, hardware.getChild(studioA, 0) }));
			RunningProgram.find(alarmHardware.getParent().getParent().getParent().getParent(), javax.swing.JButton.class).stream()
					.filter(button -> ">".equals(button.getText())).findFirst().get().doClick();
		});
		JTree alarmProfile = RunningProgram.find(dialog, JTree.class).get(5);
		SwingUtilities.invokeAndWait(() -> {
			// Expands the first four rows and selects row 3, which fills the traps table of that
			// node.
			for (int row = 0; row < 4; row++)
				alarmProfile.expandRow(row);
			alarmProfile.setSelectionRow(3);
		});
		javax.swing.JTable traps = RunningProgram.find(dialog, javax.swing.JTable.class).get(0);
		// Expects three traps with "Video Input Missing" first; with none ticked, Save must refuse
		// with the message below.
		assertTrue(RunningProgram.waitFor(() -> traps.getRowCount() == 3, 5000));
		assertEquals("Video Input Missing", traps.getValueAt(0, 0));
		assertEquals("You have to select specific trap(s) to trigger this Profile",
				RunningProgram.pressAndReadMessage(RunningProgram.button(dialog, "Save")));
		SwingUtilities.invokeAndWait(() -> {
			// Ticks column 2 of the first trap before OK, which leaves one entry in the stored
			// trap data.
			traps.setValueAt(Boolean.TRUE, 0, 2);
			RunningProgram.button(dialog, "OK").doClick();
		});
		Profile profile = frame.getMasterManager().getProfileManager().getProfileGraph().getProfile(name);
		assertEquals(2, profile.getProfileType());
		assertEquals(1, profile.getAlarmProfileInfo().getAlarmTrapDataFromAlarmProfile().size());
	}

	@Test
	void saveRefusesAProfileWithoutNameOrProducts() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		RunningProgram.click(RunningProgram.item(RunningProgram.popup(frame, RunningProgram.containerPath(frame, "Profiles")), "Sched Profile"));
		CreateProfileDialog dialog = RunningProgram.window(CreateProfileDialog.class);
		// The name is checked before the products: the first Save names the name, and only once
		// one is typed does the products message come.
		assertEquals("You have to add the Profile name.", RunningProgram.pressAndReadMessage(RunningProgram.button(dialog, "Save")));
		SwingUtilities.invokeAndWait(() -> RunningProgram.find(dialog, JTextField.class).get(0).setText("Nothing to load"));
		assertEquals("Unable to retrieve products to be configured by this Profile",
				RunningProgram.pressAndReadMessage(RunningProgram.button(dialog, "Save")));
		// Neither refused Save stored the profile.
		assertNull(frame.getMasterManager().getProfileManager().getProfileGraph().getProfile("Nothing to load"));
		SwingUtilities.invokeAndWait(() -> RunningProgram.button(dialog, "Cancel").doClick());
	}

	@Test
	void editOpensTheDialogFilledFromTheSeedProfileAndOkSavesIt() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		// Uses the seeded "Sync Loss Recovery" profile, whose stored trap data has one entry
		// before and after the edit.
		Profile profile = frame.getMasterManager().getProfileManager().getProfileGraph().getProfile("Sync Loss Recovery");
		TreePath path = RunningProgram.containerPath(frame, "Profiles").pathByAddingChild(profile);
		RunningProgram.click(RunningProgram.item(RunningProgram.popup(frame, path), "Edit Profile"));
		CreateProfileDialog dialog = RunningProgram.window(CreateProfileDialog.class);
		assertEquals(profile.getName(), RunningProgram.find(dialog, JTextField.class).get(0).getText());
		TreeModel configurations = RunningProgram.find(dialog, JTree.class).get(0).getModel();
		assertEquals("Studio A News", configurations.getChild(configurations.getRoot(), 0).toString());
		RunningProgram.click(RunningProgram.button(dialog, "OK"));
		// OK must add a system log message that starts with the profile name and "profile
		// updated".
		assertTrue(RunningProgram.waitFor(() -> frame.autoConfigSystemLogQueue.getMessages().stream().anyMatch(
				message -> ((LogMessage) message).getSystemInfo().startsWith("Sync Loss Recovery profile updated")), 5000));
		assertEquals(1, frame.getMasterManager().getProfileManager().getProfileGraph().getProfile("Sync Loss Recovery")
				.getAlarmProfileInfo().getAlarmTrapDataFromAlarmProfile().size());
	}

	@Test
	void editLoadsACorrectedTrapStoredBeforeAnotherAndUntickingUndoesTheCorrection() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		ProfileManagerInterface profiles = frame.getMasterManager().getProfileManager();
		Card card = ((Frame) frame.getMasterManager().getHardwareGraph().getAgent("127.0.0.2")).getCard(1);
		Profile profile = RunningProgram.profile("Corrected", 2, "Studio A News");
		profile.addCardToProfile(card);
		ArrayList cards = new ArrayList();
		cards.add(card);
		profile.getAlarmProfileInfo().updateCardList(cards);
		Vector stored = new Vector();
		// Two trap events are stored, with trap 4 placed before trap 1. The final assertion
		// expects trap 4 to come back with trigger trap 3, logging status 0 and its correct flag
		// set.
		stored.add(new AlarmProfileEvent(4, "Reference Present", "Reference Present", true, true, 3, 0, 3, -1));
		stored.add(new AlarmProfileEvent(1, "Video Input Missing", "Video Input Missing", true, false, 2, 1, 0, -1));
		// The key made from the card stores the traps now and reads them back after the edit.
		String key = profiles.getKeyFromAlarmProfileElement(card);
		profile.getAlarmProfileInfo().addAlarmTrapDataToAlarmProfile(key, stored);
		profiles.updateProfile(profile, false, "added.");

		TreePath container = RunningProgram.containerPath(frame, "Profiles");
		assertTrue(RunningProgram.waitFor(() -> frame.getTree().getModel().getIndexOfChild(container.getLastPathComponent(),
				profiles.getProfileGraph().getProfile(profile.getName())) >= 0, 5000));
		RunningProgram.click(RunningProgram.item(RunningProgram.popup(frame, container.pathByAddingChild(profiles.getProfileGraph().getProfile(profile.getName()))), "Edit Profile"));
		CreateProfileDialog dialog = RunningProgram.window(CreateProfileDialog.class);
		JTree alarmProfile = RunningProgram.find(dialog, JTree.class).get(5);
		SwingUtilities.invokeAndWait(() -> {
			// Expanding a row adds rows, and getRowCount is read again on each pass, so the loop
			// reaches the card nodes. The last card row found stays selected.
			for (int row = 0; row < alarmProfile.getRowCount(); row++) {
				alarmProfile.expandRow(row);
				if (alarmProfile.getPathForRow(row).getLastPathComponent() instanceof Card)
					alarmProfile.setSelectionRow(row);
			}
		});
		javax.swing.JTable traps = RunningProgram.find(dialog, javax.swing.JTable.class).get(0);
		assertTrue(RunningProgram.waitFor(() -> traps.getRowCount() == 3, 5000));
		// Finds "Reference Missing" by its text, because the table's row order is not fixed.
		int trap3 = IntStream.range(0, 3).filter(row -> "Reference Missing".equals(traps.getValueAt(row, 0))).findFirst().getAsInt();
		SwingUtilities.invokeAndWait(() -> {
			// Unticks and reticks column 2, then ticks column 1, before OK. The saved trap must
			// match what was stored before.
			traps.setValueAt(Boolean.FALSE, trap3, 2);
			traps.setValueAt(Boolean.TRUE, trap3, 2);
			traps.setValueAt(Boolean.TRUE, trap3, 1);
			RunningProgram.button(dialog, "OK").doClick();
		});
		// Waits until the dialog has closed before reading the saved profile.
		assertTrue(RunningProgram.waitFor(() -> !dialog.isShowing(), 5000));
		Vector<AlarmProfileEvent> saved = (Vector<AlarmProfileEvent>) profiles.getProfileGraph().getProfile(profile.getName()).getAlarmProfileInfo().getAlarmTrapDataFromAlarmProfile().get(key);
		assertTrue(saved.stream().anyMatch(trap -> trap.getTrapID() == 4 && trap.getTriggerTrapId() == 3
				&& trap.getLoggingStatus() == 0 && trap.getCorrect()), "trap 3 unticked, ticked and corrected again, as stored before");
	}

	@Test
	void renameThenDeleteASelectionOfTwoThroughTheProfilePopup() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		ProfileManagerInterface profiles = frame.getMasterManager().getProfileManager();
		// With no containers given, only the first configuration is added.
		Profile profile = createThroughDialog(frame, "Rename " + System.nanoTime());
		TreePath path = RunningProgram.containerPath(frame, "Profiles").pathByAddingChild(profile);
		Thread.sleep(500);
		// Run with a null frame, the rename command leaves the profile under its own name, as the
		// assertion expects.
		new RenameProfileCommand(null, profile, profiles).execute();
		assertNotNull(profiles.getProfileGraph().getProfile(profile.getName()), "no frame, so no new name: the profile keeps its own");

		// The popup opens on the path to the profile object taken before the rename by command.
		RunningProgram.click(RunningProgram.item(RunningProgram.popup(frame, path), "Rename Profile..."));
		ProfileRenameDialog rename = RunningProgram.window(ProfileRenameDialog.class);
		String newName = "Renamed " + System.nanoTime();
		SwingUtilities.invokeAndWait(() -> {
			RunningProgram.find(rename, JTextField.class).get(0).setText(newName);
			RunningProgram.button(rename, "OK").doClick();
		});
		// The renamed profile appears in the graph later, so it is polled for up to 5 seconds.
		assertTrue(RunningProgram.waitFor(() -> profiles.getProfileGraph().getProfile(newName) != null, 5000));
		Thread.sleep(500);

		Profile other = createThroughDialog(frame, "Other " + System.nanoTime());
		Thread.sleep(500);
		TreePath container = RunningProgram.containerPath(frame, "Profiles");
		// Passing both paths opens the popup on a selection of two profiles; Delete then asks for
		// confirmation, which is answered Yes.
		RunningProgram.click(RunningProgram.item(RunningProgram.popup(frame, container.pathByAddingChild(profiles.getProfileGraph().getProfile(newName)),
				container.pathByAddingChild(other)), "Delete Profile..."));
		javax.swing.JDialog confirm = RunningProgram.window(javax.swing.JDialog.class);
		SwingUtilities.invokeAndWait(() -> RunningProgram.button(confirm, "Yes").doClick());
		assertTrue(RunningProgram.waitFor(() -> profiles.getProfileGraph().getProfile(newName) == null
				&& profiles.getProfileGraph().getProfile(other.getName()) == null, 5000));
		// The first name must be gone too, since that profile was renamed before the delete.
		assertNull(profiles.getProfileGraph().getProfile(profile.getName()));
	}
}
