/*
 * Drives the whole autoconfig program end to end through one frame that every test shares.
 * `RunningProgram.frame()` starts the program once with `-dbdebug`, a fresh home folder and
 * `RMIServerStandIn`, and each later test reuses that plant and database. Each profile name gets a
 * `nanoTime` suffix, so its rows in `autoconfig_profiles_load_info` belong to one test. A run is
 * detected by polling that table through `loggedRuns` and `waitFor`, not by callbacks. Tests that
 * start the alarm or scheduler system stop it again before they end.
 */
package com.quasaria.vistalinkautoconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.tree.TreeModel;

import org.junit.jupiter.api.Test;

import com.quasaria.prod.dbmanager.ConnectionManager;
import com.quasaria.prod.model.Card;
import com.quasaria.prod.model.Frame;
import com.quasaria.prod.model.acprofile.AlarmProfileEvent;
import com.quasaria.prod.model.ManagedElement;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.prod.model.acprofile.ProfileManagedElement;
import com.quasaria.prod.model.acprofile.SchedProfileInfo;
import com.quasaria.vistalinkautoconfig.aesystem.AEInfoDBCoordinator;
import com.quasaria.vistalinkautoconfig.aesystem.AETrapPerformerElement;
import com.quasaria.vistalinkautoconfig.scheduler.VLSchedDispatcher;
import com.quasaria.vistalinkpro.MasterManager;

class ProgramTest {

	@Test
	void startsWithItsArgumentsToMainWindowWithPlantTree() throws Exception {
		// The first call in the JVM starts the program; every later call returns the same frame.
		VLAutoConfigFrame frame = RunningProgram.frame();
		assertTrue(frame.isVisible() && frame.getIsInitialize());
		assertTrue(VLAutoConfigFrame.mbDebug, "-dbdebug sets the frame's debug flag");
		assertEquals("Master - VistaLINK PRO Autoconfig System", frame.getTitle());
		// The tree's first root child is the Hardware node, with two frames below it; the first
		// frame's host is 127.0.0.2.
		TreeModel model = ((JTree) frame.getTree()).getModel();
		Object hardware = model.getChild(model.getRoot(), 0);
		assertEquals("Hardware", hardware.toString());
		assertEquals(2, model.getChildCount(hardware));
		assertEquals("127.0.0.2", ((Frame) model.getChild(hardware, 0)).getHostIp());
	}

	@Test
	void profileRunLoadsConfigurationAndLogsIt() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		Profile profile = RunningProgram.profile("Run", 1, "Studio A News");
		// `runAndWait` hands the profile to the config dispatcher, then polls for up to 20 s until
		// exactly one logged run exists under the profile's unique name.
		assertTrue(RunningProgram.runAndWait(frame, profile));
	}

	@Test
	void refreshProfilesEmptiesTheStatusTablesAndProfilesStillRun() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		// `invokeAndWait` runs the refresh on the event thread and returns only after it finishes,
		// so the tables below are read after the refresh.
		SwingUtilities.invokeAndWait(() -> RunningProgram.item(frame.getJMenuBar(), "Refresh profiles").doClick());
		// Only two-column tables are checked; the failure message names the table by its second
		// column.
		for (javax.swing.JTable table : RunningProgram.find(frame.getContentPane(), javax.swing.JTable.class))
			if (table.getColumnCount() == 2)
				assertEquals(0, table.getRowCount(), table.getColumnName(1));
		Profile profile = RunningProgram.profile("Refreshed", 1, "Studio A News");
		assertTrue(RunningProgram.runAndWait(frame, profile));
	}

	@Test
	void profileOfMacroCrosspointAndDvlLaunchesEachAndLogsTheirResults() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		MasterManager plant = (MasterManager) frame.getMasterManager();
		// The configuration name is empty, so the run is driven by the element list set below.
		Profile profile = RunningProgram.profile("Elements", 1, "");
		Vector elements = new Vector();
		// Takes the first macro, crosspoint and dvl of the plant; each is wrapped with its class's
		// simple name and its `toString` as labels.
		for (Object element : new Object[] { plant.getMacroGraph().getMacros().get(0), plant.getCrosspointGraph().getAllCrosspoints().get(0),
				plant.getDvlGraph().getAllDvls().get(0) })
			elements.add(new ProfileManagedElement(element.getClass().getSimpleName(), element.toString(), (ManagedElement) element));
		profile.setProfileManagedElementsList(elements);
		assertTrue(RunningProgram.runAndWait(frame, profile));
		// `runLog` reads the logged `profileConfigLog`, converted to utf8 text by the query.
		String log = RunningProgram.runLog(profile);
		assertTrue(log.contains("load crosspoint for Studio A to Master Control completed successfully."), log);
		assertTrue(log.contains("load dvl for Studio A Monitor Wall completed successfully."), log);
	}

	@Test
	void loadOntoACardTheConfigurationDoesNotFitIsReportedAsFailed() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		Frame studioB = (Frame) frame.getMasterManager().getHardwareGraph().getAgent("127.0.0.3");
		Profile profile = RunningProgram.profile("Misfit", 1, "Frame Sync 720p");
		// Slot 4 holds a 7700FC and slot 1 a 7812UDX; the log must name the first and report the
		// second as not successful.
		profile.addCardToProfile(studioB.getCard(4));
		profile.addCardToProfile(studioB.getCard(1));
		// A failed load still counts as one logged run.
		assertTrue(RunningProgram.runAndWait(frame, profile));
		String log = RunningProgram.runLog(profile);
		assertTrue(log.contains("card 7700FC in slot 4"), log);
		assertTrue(log.contains("completed not successfully for elements:  Component Name: 7812UDX (slot 1), Component Group Frame Sync 720p;"), log);
	}

	@Test
	void alarmTrapRunsOnlyTheProfileThatSelectedItWhileTheSystemRuns() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		Card card = ((Frame) frame.getMasterManager().getHardwareGraph().getAgent("127.0.0.2")).getCard(1);
		Profile profile = RunningProgram.profile("Alarm", 2, "Studio A News");
		ArrayList cards = new ArrayList();
		cards.add(card);
		// Limits the alarm profile to this one card.
		profile.getAlarmProfileInfo().updateCardList(cards);
		Vector traps = new Vector();
		traps.add(new AlarmProfileEvent(1, "Video Input Missing", "Video Input Missing", true, false, 2, 1, 0, -1));
		String key = frame.getMasterManager().getProfileManager().getKeyFromAlarmProfileElement(card);
		// The trap list is stored under the key the profile manager derives from the card, which
		// is the key the alarm system looks up for a trap from that card.
		profile.getAlarmProfileInfo().addAlarmTrapDataToAlarmProfile(key, traps);
		// Registers the profile with the manager, so the alarm system started next can find it.
		frame.getMasterManager().getProfileManager().updateProfile(profile, false, "added.");
		frame.startAlarmEventSystem();
		// Gives the alarm system time to start polling before the first trap row is written.
		Thread.sleep(1500);
		// Trap id 3 alone must start no run, checked after 3 s.
		insertTrap(card, 3);
		Thread.sleep(3000);
		assertEquals(0, RunningProgram.loggedRuns(profile));
		// Trap ids 1 and 3 go in as one statement, so both rows appear in the same poll.
		insertTrap(card, 1, 3);
		assertTrue(RunningProgram.waitFor(() -> RunningProgram.loggedRuns(profile) == 1, 20000), "the selected trap followed by another in one poll");
		// After the system stops, a trap with the selected id 1 must leave the count at 1.
		frame.stopAlarmEventSystem();
		insertTrap(card, 1);
		Thread.sleep(3000);
		assertEquals(1, RunningProgram.loggedRuns(profile));
	}

	/**
	 * Builds a profile with recurrence 4, starting on `due`'s date at `due`'s hour, minute and
	 * second, and registers it so a scheduler can see it.
	 */
	private static Profile scheduleOnce(VLAutoConfigFrame frame, String name, Calendar due) {
		Profile profile = RunningProgram.profile(name, 1, "Studio A News");
		SchedProfileInfo info = profile.getSchedProfileInfo();
		info.setRecurrence(4);
		info.setStartDate(new org.exolab.castor.types.Date(due.getTime()));
		info.setTimeH(due.get(Calendar.HOUR_OF_DAY));
		info.setTimeM(due.get(Calendar.MINUTE));
		info.setTimeS(due.get(Calendar.SECOND));
		frame.getMasterManager().getProfileManager().updateProfile(profile, false, "added.");
		return profile;
	}

	@Test
	void schedulerRunsScheduleProfileAtItsTimeUntilStopped() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		Calendar due = Calendar.getInstance();
		// The first profile is due 5 s from now and the second 6 s after that, so the scheduler
		// can be stopped between the two.
		due.add(Calendar.SECOND, 5);
		Profile first = scheduleOnce(frame, "Once", due);
		Calendar later = (Calendar) due.clone();
		later.add(Calendar.SECOND, 6);
		Profile second = scheduleOnce(frame, "Later", later);
		// A dispatcher left running by an earlier start is stopped first, so the start below
		// begins from a stopped scheduler.
		if (frame.getSchedDispatcher() != null)
			frame.stopSchedulerSystem();
		frame.startSchedulerSystem();
		assertTrue(RunningProgram.waitFor(() -> RunningProgram.loggedRuns(first) == 1, 30000));
		// The run may be logged up to 1 s before the due time, not more.
		assertTrue(System.currentTimeMillis() >= due.getTimeInMillis() - 1000);
		frame.stopSchedulerSystem();
		// `Math.max` keeps the sleep from going negative if the later time has already passed; the
		// extra 3 s lets a late run appear.
		Thread.sleep(Math.max(0, later.getTimeInMillis() - System.currentTimeMillis()) + 3000);
		assertEquals(0, RunningProgram.loggedRuns(second));
		// A new dispatcher is started and stopped twice in a row; the check is only that this
		// sequence does not throw.
		VLSchedDispatcher restarted = new VLSchedDispatcher(frame, frame.getMasterManager().getProfileManager());
		restarted.startDispatcher();
		restarted.stopDispatcher();
		restarted.startDispatcher();
		restarted.stopDispatcher();
	}

	/** One traplog row of the card for each trap id, all in one statement. */
	private static void insertTrap(Card card, int... trapIds) throws Exception {
		// One placeholder group per trap id; for ids 1 and 3 the statement gets two groups and
		// eight parameters.
		try (PreparedStatement insert = ConnectionManager.getInstance().getConnection().prepareStatement(
				"INSERT INTO traplog (event_datestamp, event_timestamp, event_customdesc, event_ip, event_slot, event_textlabel, event_trapId) VALUES "
						+ String.join(", ", Collections.nCopies(trapIds.length, "(CURDATE(), CURTIME(), 'trap', ?, ?, ?, ?)")))) {
			// Row i fills parameters 4i+1 to 4i+4 with IP, slot, label and trap id; for i = 1 that
			// is parameters 5 to 8.
			for (int i = 0; i < trapIds.length; i++) {
				insert.setString(4 * i + 1, card.getFrameHostIP());
				insert.setInt(4 * i + 2, card.getSlot());
				insert.setString(4 * i + 3, card.getCardInfoLabel());
				insert.setInt(4 * i + 4, trapIds[i]);
			}
			// A single `executeUpdate` writes all rows together.
			insert.executeUpdate();
		}
	}

	@Test
	void rebuiltTrapTableHoldsEachAlarmProfilesTrapOnceUnderItsOwnFrameAndSlot() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		MasterManager plant = (MasterManager) frame.getMasterManager();
		Card card = ((Frame) plant.getHardwareGraph().getAgent("127.0.0.2")).getCard(1);
		AEInfoDBCoordinator coordinator = new AEInfoDBCoordinator(plant.getProfileManager(), plant.getDiscoveryManager());
		coordinator.initCoordinator();
		// `initCoordinator` is called twice and only the second table is checked, so rebuilding
		// must not duplicate performers.
		Hashtable traps = coordinator.initCoordinator();
		// The element is built only for its product key and ip-slot key.
		AETrapPerformerElement trap = new AETrapPerformerElement(card.getFrameHostIP(), 0, card.getSlot(), 1, card.getCardInfoLabel(), "", "");
		// The table is nested: product key, then ip-slot key, then trap id 1 (boxed to `Integer`),
		// giving the performer vector.
		Vector performers = (Vector) ((Hashtable) ((Hashtable) traps.get(trap.getProduct_Key())).get(trap.getIp_Slot_Key())).get(1);
		assertEquals(1, performers.stream().filter(performer -> ((AETrapPerformerElement) performer).getProfileName().equals("Sync Loss Recovery")).count());
		assertNotEquals(new AETrapPerformerElement("127.0.0.2", 0, 11, 1, "", "", "").getIp_Slot_Key(),
				new AETrapPerformerElement("127.0.0.21", 0, 1, 1, "", "", "").getIp_Slot_Key());
	}

	@Test
	void statusTablesAnnounceEachRowOfARunOnTheEventThread() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		VLProfilesStatusPanel panel = RunningProgram.find(frame.getContentPane(), VLProfilesStatusPanel.class).get(0);
		List<Boolean> onEventThread = Collections.synchronizedList(new ArrayList<>());
		// Records, for each insert or delete event (any type but UPDATE), whether it arrived on
		// the event dispatch thread.
		TableModelListener listener = event -> {
			if (event.getType() != TableModelEvent.UPDATE)
				onEventThread.add(SwingUtilities.isEventDispatchThread());
		};
		panel.profileQueuedLogTableModel.addTableModelListener(listener);
		panel.profileRunningLogTableModel.addTableModelListener(listener);
		assertTrue(RunningProgram.runAndWait(frame, RunningProgram.profile("Status", 1, "Studio A News")));
		// At least two events are expected: the running row being added, then removed.
		assertTrue(RunningProgram.waitFor(() -> onEventThread.size() >= 2, 5000), "the running row added, then removed: " + onEventThread);
		assertFalse(onEventThread.contains(false), onEventThread.toString());
		// The listener is removed so that runs in later tests add nothing to this list.
		panel.profileQueuedLogTableModel.removeTableModelListener(listener);
		panel.profileRunningLogTableModel.removeTableModelListener(listener);
	}
}
