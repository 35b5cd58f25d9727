/*
 * Stand-in for the framework's SchedProfileInfo: written from the autoconfig client's callers.
 * When a schedule profile runs: start time, reminder, recurrence (1 daily, 2 weekly, 3 monthly,
 * 4 once), the days or months it runs on, and its start and end dates.
 */
package com.quasaria.prod.model.acprofile;

import java.io.Serializable;

import org.exolab.castor.types.Date;

public class SchedProfileInfo implements Serializable {
	private int timeH;
	private int timeM;
	private int timeS;
	private int remHour;
	private int remMin;
	private int remSec;
	private int timeRemin;
	private int notifyMes;
	private int reminMes;
	private int recurrence;
	private int dayOrWeekday;
	private int everyDay;
	private int numWeeksRecurrence;
	private int sunday;
	private int monday;
	private int tuesday;
	private int wednesday;
	private int thursday;
	private int friday;
	private int saturday;
	private int jan;
	private int feb;
	private int mar;
	private int apr;
	private int may;
	private int jun;
	private int jul;
	private int aug;
	private int sep;
	private int oct;
	private int nov;
	private int dec;
	private int monDaysNumber;
	private Date startDate;
	private Date endByDate;

	public int getTimeH() {
		return timeH;
	}

	public void setTimeH(int timeH) {
		this.timeH = timeH;
	}

	public int getTimeM() {
		return timeM;
	}

	public void setTimeM(int timeM) {
		this.timeM = timeM;
	}

	public int getTimeS() {
		return timeS;
	}

	public void setTimeS(int timeS) {
		this.timeS = timeS;
	}

	public int getRemHour() {
		return remHour;
	}

	public void setRemHour(int remHour) {
		this.remHour = remHour;
	}

	public int getRemMin() {
		return remMin;
	}

	public void setRemMin(int remMin) {
		this.remMin = remMin;
	}

	public int getRemSec() {
		return remSec;
	}

	public void setRemSec(int remSec) {
		this.remSec = remSec;
	}

	public int getTimeRemin() {
		return timeRemin;
	}

	public void setTimeRemin(int timeRemin) {
		this.timeRemin = timeRemin;
	}

	public int getNotifyMes() {
		return notifyMes;
	}

	public void setNotifyMes(int notifyMes) {
		this.notifyMes = notifyMes;
	}

	public int getReminMes() {
		return reminMes;
	}

	public void setReminMes(int reminMes) {
		this.reminMes = reminMes;
	}

	public int getRecurrence() {
		return recurrence;
	}

	public void setRecurrence(int recurrence) {
		this.recurrence = recurrence;
	}

	public int getDayOrWeekday() {
		return dayOrWeekday;
	}

	public void setDayOrWeekday(int dayOrWeekday) {
		this.dayOrWeekday = dayOrWeekday;
	}

	public int getEveryDay() {
		return everyDay;
	}

	public void setEveryDay(int everyDay) {
		this.everyDay = everyDay;
	}

	public int getNumWeeksRecurrence() {
		return numWeeksRecurrence;
	}

	public void setNumWeeksRecurrence(int numWeeksRecurrence) {
		this.numWeeksRecurrence = numWeeksRecurrence;
	}

	public int getSunday() {
		return sunday;
	}

	public void setSunday(int sunday) {
		this.sunday = sunday;
	}

	public int getMonday() {
		return monday;
	}

	public void setMonday(int monday) {
		this.monday = monday;
	}

	public int getTuesday() {
		return tuesday;
	}

	public void setTuesday(int tuesday) {
		this.tuesday = tuesday;
	}

	public int getWednesday() {
		return wednesday;
	}

	public void setWednesday(int wednesday) {
		this.wednesday = wednesday;
	}

	public int getThursday() {
		return thursday;
	}

	public void setThursday(int thursday) {
		this.thursday = thursday;
	}

	public int getFriday() {
		return friday;
	}

	public void setFriday(int friday) {
		this.friday = friday;
	}

	public int getSaturday() {
		return saturday;
	}

	public void setSaturday(int saturday) {
		this.saturday = saturday;
	}

	public int getJan() {
		return jan;
	}

	public void setJan(int jan) {
		this.jan = jan;
	}

	public int getFeb() {
		return feb;
	}

	public void setFeb(int feb) {
		this.feb = feb;
	}

	public int getMar() {
		return mar;
	}

	public void setMar(int mar) {
		this.mar = mar;
	}

	public int getApr() {
		return apr;
	}

	public void setApr(int apr) {
		this.apr = apr;
	}

	public int getMay() {
		return may;
	}

	public void setMay(int may) {
		this.may = may;
	}

	public int getJun() {
		return jun;
	}

	public void setJun(int jun) {
		this.jun = jun;
	}

	public int getJul() {
		return jul;
	}

	public void setJul(int jul) {
		this.jul = jul;
	}

	public int getAug() {
		return aug;
	}

	public void setAug(int aug) {
		this.aug = aug;
	}

	public int getSep() {
		return sep;
	}

	public void setSep(int sep) {
		this.sep = sep;
	}

	public int getOct() {
		return oct;
	}

	public void setOct(int oct) {
		this.oct = oct;
	}

	public int getNov() {
		return nov;
	}

	public void setNov(int nov) {
		this.nov = nov;
	}

	public int getDec() {
		return dec;
	}

	public void setDec(int dec) {
		this.dec = dec;
	}

	public int getMonDaysNumber() {
		return monDaysNumber;
	}

	public void setMonDaysNumber(int monDaysNumber) {
		this.monDaysNumber = monDaysNumber;
	}

	/** The reminder's lead time in minutes. */
	public int getReminMinutes() {
		return timeRemin;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndByDate() {
		return endByDate;
	}

	public void setEndByDate(Date endByDate) {
		this.endByDate = endByDate;
	}

	public void reset() {
		timeH = 0;
		timeM = 0;
		timeS = 0;
		remHour = 0;
		remMin = 0;
		remSec = 0;
		timeRemin = 0;
		notifyMes = 0;
		reminMes = 0;
		recurrence = 0;
		dayOrWeekday = 0;
		everyDay = 0;
		numWeeksRecurrence = 0;
		sunday = 0;
		monday = 0;
		tuesday = 0;
		wednesday = 0;
		thursday = 0;
		friday = 0;
		saturday = 0;
		jan = 0;
		feb = 0;
		mar = 0;
		apr = 0;
		may = 0;
		jun = 0;
		jul = 0;
		aug = 0;
		sep = 0;
		oct = 0;
		nov = 0;
		dec = 0;
		monDaysNumber = 0;
		startDate = null;
		endByDate = null;
	}

	public void destroy() {
		reset();
	}
}
