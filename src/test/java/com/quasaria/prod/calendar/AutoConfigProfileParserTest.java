/*
 * Tests AutoConfigProfileParser in two ways. The first test checks its static due-day check for
 * each recurrence kind of a SchedProfileInfo. The second checks the window query, which takes a
 * day and two times in seconds after midnight and returns the schedule profiles due in that
 * window. Days are built by helpers at local midnight of one fixed year, so the weekdays the
 * assertions rely on follow from that year's calendar.
 */
package com.quasaria.prod.calendar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.exolab.castor.types.Date;
import org.junit.jupiter.api.Test;

import com.quasaria.prod.evertzprofiles.ProfileManager;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.prod.model.acprofile.SchedProfileInfo;

class AutoConfigProfileParserTest {

	/**
	 * Takes a 1-based month and turns it into Calendar's 0-based one, so day(3, 10) is the tenth
	 * of March at midnight.
	 */
	private static Calendar day(int month, int dayOfMonth) {
		return new GregorianCalendar(2026, month - 1, dayOfMonth);
	}

	/**
	 * Sets only the recurrence and start date; every other schedule field keeps what a new
	 * SchedProfileInfo holds, and each case below sets just the fields it needs.
	 */
	private static SchedProfileInfo info(int recurrence, int startMonth, int startDay) {
		SchedProfileInfo info = new SchedProfileInfo();
		info.setRecurrence(recurrence);
		// The castor Date is built from the calendar's java.util.Date, so the start is midnight of
		// that day.
		info.setStartDate(new Date(day(startMonth, startDay).getTime()));
		return info;
	}

	@Test
	void eachRecurrenceFallsOnItsDaysBetweenStartAndEnd() {
		// With recurrence 4 the profile is due on its start day and not the day after.
		SchedProfileInfo once = info(4, 3, 10);
		assertTrue(AutoConfigProfileParser.isDueOn(once, day(3, 10)));
		assertFalse(AutoConfigProfileParser.isDueOn(once, day(3, 11)));

		// Every 2 days from the 10th, ending on the 20th: the 8th is before the start, the 11th is
		// off the cycle, the 20th shows the end date is included, and the 22nd lies past it.
		SchedProfileInfo everyOtherDay = info(1, 3, 10);
		everyOtherDay.setEveryDay(2);
		everyOtherDay.setEndByDate(new Date(day(3, 20).getTime()));
		assertFalse(AutoConfigProfileParser.isDueOn(everyOtherDay, day(3, 8)));
		assertTrue(AutoConfigProfileParser.isDueOn(everyOtherDay, day(3, 10)));
		assertFalse(AutoConfigProfileParser.isDueOn(everyOtherDay, day(3, 11)));
		assertTrue(AutoConfigProfileParser.isDueOn(everyOtherDay, day(3, 20)));
		assertFalse(AutoConfigProfileParser.isDueOn(everyOtherDay, day(3, 22)));

		SchedProfileInfo weekdays = info(1, 3, 10);
		// With this value day(3, 13), a Friday, is due and day(3, 14), a Saturday, is not.
		weekdays.setDayOrWeekday(6);
		assertTrue(AutoConfigProfileParser.isDueOn(weekdays, day(3, 13)));
		assertFalse(AutoConfigProfileParser.isDueOn(weekdays, day(3, 14)));

		// The start day(3, 10) is a Tuesday. Monday and Wednesday are ticked, every 2 weeks:
		// Wednesday the 11th is due and Thursday the 12th is not. Monday the 16th falls in the
		// skipped week, and Monday the 23rd is two weeks on.
		SchedProfileInfo mondayAndWednesdayEveryTwoWeeks = info(2, 3, 10);
		mondayAndWednesdayEveryTwoWeeks.setMonday(1);
		mondayAndWednesdayEveryTwoWeeks.setWednesday(1);
		mondayAndWednesdayEveryTwoWeeks.setNumWeeksRecurrence(2);
		assertTrue(AutoConfigProfileParser.isDueOn(mondayAndWednesdayEveryTwoWeeks, day(3, 11)));
		assertFalse(AutoConfigProfileParser.isDueOn(mondayAndWednesdayEveryTwoWeeks, day(3, 12)));
		assertFalse(AutoConfigProfileParser.isDueOn(mondayAndWednesdayEveryTwoWeeks, day(3, 16)));
		assertTrue(AutoConfigProfileParser.isDueOn(mondayAndWednesdayEveryTwoWeeks, day(3, 23)));

		// March and June are ticked, with day 15 of the month, so a wrong day (16th) or an
		// unticked month (April) is not due.
		SchedProfileInfo fifteenthOfMarchAndJune = info(3, 3, 1);
		fifteenthOfMarchAndJune.setMar(1);
		fifteenthOfMarchAndJune.setJun(1);
		fifteenthOfMarchAndJune.setMonDaysNumber(15);
		assertTrue(AutoConfigProfileParser.isDueOn(fifteenthOfMarchAndJune, day(3, 15)));
		assertFalse(AutoConfigProfileParser.isDueOn(fifteenthOfMarchAndJune, day(3, 16)));
		assertFalse(AutoConfigProfileParser.isDueOn(fifteenthOfMarchAndJune, day(4, 15)));
		assertTrue(AutoConfigProfileParser.isDueOn(fifteenthOfMarchAndJune, day(6, 15)));
	}

	@Test
	void windowHoldsTheScheduleProfilesDueInItAlsoPastMidnight() throws Exception {
		// The temp file is deleted at once, so the property names a path that does not exist yet.
		// The manager then begins without stored profiles.
		File store = File.createTempFile("profiles", ".ser");
		store.delete();
		System.setProperty("vlautoconfig.profiles", store.getPath());
		ProfileManager profiles = new ProfileManager(null, new java.util.ArrayList<>());
		System.clearProperty("vlautoconfig.profiles");
		// Type 1 is a schedule profile and type 2 an alarm profile. The alarm profile shares
		// Morning's day and hour, so it checks that the window leaves alarm profiles out.
		Profile morning = new Profile("Morning", 1);
		morning.setSchedProfileInfo(info(4, 3, 10));
		morning.getSchedProfileInfo().setTimeH(10);
		Profile afterMidnight = new Profile("After midnight", 1);
		afterMidnight.setSchedProfileInfo(info(4, 3, 11));
		// After midnight is due at 00:30 on the 11th, the day after the window's start day.
		afterMidnight.getSchedProfileInfo().setTimeM(30);
		Profile alarm = new Profile("Alarm", 2);
		alarm.setSchedProfileInfo(info(4, 3, 10));
		alarm.getSchedProfileInfo().setTimeH(10);
		profiles.updateProfile(morning, false, "added.");
		profiles.updateProfile(afterMidnight, false, "added.");
		profiles.updateProfile(alarm, false, "added.");
		AutoConfigProfileParser parser = new AutoConfigProfileParser(profiles);

		// The window from 9:00 to 11:00 (32400 to 39600 seconds) holds Morning's 10:00 (36000) and
		// nothing else.
		assertEquals(1, parser.getProfiles(day(3, 10), 9 * 3600, 11 * 3600).size());
		assertEquals("Morning", ((Profile) parser.getProfiles(day(3, 10), 9 * 3600, 11 * 3600).get(0)).getName());
		// Starting one second after 10:00 (36001) leaves Morning out.
		assertEquals(0, parser.getProfiles(day(3, 10), 10 * 3600 + 1, 11 * 3600).size());
		// An end (3600) below the start (82800) makes the window run past midnight into the next
		// day, so 00:30 on the 11th counts for the 10th.
		assertEquals("After midnight", ((Profile) parser.getProfiles(day(3, 10), 23 * 3600, 3600).get(0)).getName());
		// From the 11th the same window reaches 01:00 on the 12th, where nothing is due.
		assertEquals(0, parser.getProfiles(day(3, 11), 23 * 3600, 3600).size());
	}
}
