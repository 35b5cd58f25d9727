/*
 * Stand-in for the framework's AutoConfigProfileParser: written from the autoconfig client's callers.
 * Finds the schedule profiles due in a time window. A window whose stop lies at or before its
 * start runs past midnight, and the times after midnight are checked against tomorrow's date.
 */
package com.quasaria.prod.calendar;

import com.quasaria.prod.evertzprofiles.ProfileManagerInterface;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.prod.model.acprofile.SchedProfileInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

public class AutoConfigProfileParser {
	private ProfileManagerInterface profileManager;

	public AutoConfigProfileParser(ProfileManagerInterface profileManager) {
		this.profileManager = profileManager;
	}

	public Vector getProfiles(int notifyPeriod, int startH, int startM, int startS, int stopH, int stopM, int stopS) {
		return getProfiles(Calendar.getInstance(), startH * 3600 + startM * 60 + startS,
				(stopH % 24) * 3600 + stopM * 60 + stopS);
	}

	Vector getProfiles(Calendar today, int start, int stop) {
		Calendar tomorrow = (Calendar) today.clone();
		tomorrow.add(Calendar.DAY_OF_MONTH, 1);
		Vector due = new Vector();
		ArrayList profiles = profileManager.getProfileGraph().getProfiles();
		for (int i = 0; i < profiles.size(); i++) {
			Profile profile = (Profile) profiles.get(i);
			if (profile.getProfileType() != 1)
				continue;
			SchedProfileInfo info = profile.getSchedProfileInfo();
			int time = info.getTimeH() * 3600 + info.getTimeM() * 60 + info.getTimeS();
			boolean dueToday = time >= start && (stop <= start || time < stop) && isDueOn(info, today);
			boolean dueTomorrow = stop <= start && time < stop && isDueOn(info, tomorrow);
			if (dueToday || dueTomorrow)
				due.add(profile);
		}
		return due;
	}

	/** Whether the recurrence (1 daily, 2 weekly, 3 monthly, 4 once) falls on the given day. */
	public static boolean isDueOn(SchedProfileInfo info, Calendar day) {
		long dayNumber = dayNumber(day);
		long startDay = info.getStartDate() == null ? dayNumber : dayNumber(info.getStartDate().toDate());
		if (dayNumber < startDay)
			return false;
		if (info.getEndByDate() != null && dayNumber > dayNumber(info.getEndByDate().toDate()))
			return false;
		switch (info.getRecurrence()) {
			case 1:
				if (info.getDayOrWeekday() == 6) {
					int weekday = day.get(Calendar.DAY_OF_WEEK);
					return weekday != Calendar.SATURDAY && weekday != Calendar.SUNDAY;
				}
				return (dayNumber - startDay) % Math.max(1, info.getEveryDay()) == 0;
			case 2:
				int[] days = {info.getSunday(), info.getMonday(), info.getTuesday(), info.getWednesday(),
						info.getThursday(), info.getFriday(), info.getSaturday()};
				long weeks = (dayNumber + 4) / 7 - (startDay + 4) / 7;
				return days[day.get(Calendar.DAY_OF_WEEK) - 1] == 1
						&& weeks % Math.max(1, info.getNumWeeksRecurrence()) == 0;
			case 3:
				int[] months = {info.getJan(), info.getFeb(), info.getMar(), info.getApr(), info.getMay(),
						info.getJun(), info.getJul(), info.getAug(), info.getSep(), info.getOct(), info.getNov(),
						info.getDec()};
				return months[day.get(Calendar.MONTH)] == 1 && day.get(Calendar.DAY_OF_MONTH) == info.getMonDaysNumber();
			default:
				return dayNumber == startDay;
		}
	}

	private static long dayNumber(java.util.Date date) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		return dayNumber(calendar);
	}

	/** Days since 1 January 1970 (a Thursday) in the local calendar. */
	private static long dayNumber(Calendar day) {
		return java.time.LocalDate.of(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1,
				day.get(Calendar.DAY_OF_MONTH)).toEpochDay();
	}
}
