/*
 * Plain stand-in for the framework's calendar view (view type 4): the days of the current month
 * with the schedule profiles due on each, and their start times.
 */
package com.quasaria.vistalinkpro.views;

import java.util.ArrayList;
import java.util.Calendar;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.quasaria.prod.calendar.AutoConfigProfileParser;
import com.quasaria.prod.evertzprofiles.ProfileManagerInterface;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.prod.model.acprofile.SchedProfileInfo;

public class CalendarView extends View {

	public CalendarView(ProfileManagerInterface profileManager) {
		super("Calendar View", ClientViewDriver.CALENDAR_VIEW);
		DefaultTableModel model = new DefaultTableModel(new Object[] { "Day", "Scheduled profiles" }, 0);
		Calendar day = Calendar.getInstance();
		day.set(Calendar.DAY_OF_MONTH, 1);
		int month = day.get(Calendar.MONTH);
		ArrayList profiles = profileManager.getProfileGraph().getProfiles();
		while (day.get(Calendar.MONTH) == month) {
			StringBuilder due = new StringBuilder();
			for (Object element : profiles) {
				Profile profile = (Profile) element;
				SchedProfileInfo info = profile.getSchedProfileInfo();
				if (profile.getProfileType() == 1 && info != null && AutoConfigProfileParser.isDueOn(info, day))
					due.append(due.length() > 0 ? ", " : "").append(String.format("%s %02d:%02d", profile.getName(), info.getTimeH(), info.getTimeM()));
			}
			model.addRow(new Object[] { String.format("%1$ta %1$te %1$tb", day), due.toString() });
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		getContentPane().add(new JScrollPane(new JTable(model)));
	}
}
