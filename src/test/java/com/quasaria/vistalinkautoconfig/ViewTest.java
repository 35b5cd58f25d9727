/*
 * Checks two menu-driven views of the shared frame: the calendar view listing a schedule profile
 * on today's row, and the scheduler split pane's orientation. Menu items are clicked on the event
 * thread with `invokeAndWait`, so the frame is read only after each action completes.
 */
package com.quasaria.vistalinkautoconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JMenuBar;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.vistalinkpro.views.CalendarView;

class ViewTest {

	@Test
	void viewCalendarShowsTodaysScheduleProfiles() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		Profile profile = RunningProgram.profile("Calendar", 1, "Studio A News");
		// Recurrence 1, every day 1, at hour 23; registered so the calendar can list it.
		profile.getSchedProfileInfo().setRecurrence(1);
		profile.getSchedProfileInfo().setEveryDay(1);
		profile.getSchedProfileInfo().setTimeH(23);
		frame.getMasterManager().getProfileManager().updateProfile(profile, false, "added.");
		JMenuBar menus = frame.getJMenuBar();
		SwingUtilities.invokeAndWait(() -> RunningProgram.item(menus, "View Calendar").doClick());
		// The calendar is the first view of view manager 4.
		CalendarView calendar = (CalendarView) frame.getViewManagerFactory().getViewManager(4).getAllViews().get(0);
		assertTrue(frame.getViewPane().isVisible());
		JTable days = RunningProgram.find(calendar, JTable.class).get(0);
		// Rows are days of the month from zero: on the 15th the row is 14, and column 1 must hold
		// the name followed by " 23:00".
		int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH) - 1;
		assertTrue(String.valueOf(days.getValueAt(today, 1)).contains(profile.getName() + " 23:00"));
		// Closing the calendar must hide the view pane again.
		SwingUtilities.invokeAndWait(calendar::doDefaultCloseAction);
		assertTrue(!frame.getViewPane().isVisible());
	}

	@Test
	void splitOrientationFollowsTheMenu() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		JMenuBar menus = frame.getJMenuBar();
		SwingUtilities.invokeAndWait(() -> RunningProgram.item(menus, "Vertical").doClick());
		assertEquals(JSplitPane.VERTICAL_SPLIT, frame.schedulerSplitPanel.getOrientation());
		SwingUtilities.invokeAndWait(() -> RunningProgram.item(menus, "Horizontal").doClick());
		assertEquals(JSplitPane.HORIZONTAL_SPLIT, frame.schedulerSplitPanel.getOrientation());
	}
}
