/*
 * Holds one profile entry for the status tables: a profile name, its configuration name and a
 * timestamp. getDate formats the timestamp as a medium date plus HH:mm:ss. getProfileDescription
 * gives the "name (config)" text that the table shows in column 0.
 */
package com.quasaria.vistalinkautoconfig;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class VLProfileLogInfo {

	private String mszProfileName;
	private String mszProfileDetails;
	private Date mDate;
	private SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss");
	
	public VLProfileLogInfo(String szProfileName, Date date, String szProfileConfigFileName){
		mszProfileName = szProfileName;
		mDate = date;
		mszProfileDetails = szProfileConfigFileName;
	}
	
	public String getProfileName(){
		return mszProfileName;
	}
	
	public String getDate(){
		DateFormat dateFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM);
		String strDate = dateFormatter.format(mDate);
		String strTime = timeFormatter.format(mDate);
		return strDate + " " + strTime;
	}

	public String getProfileDetails(){
		return mszProfileDetails;
	}

	/**
	 * Example: name Daily with details cfg1 gives "Daily (cfg1)".
	 */
	public String getProfileDescription(){
		return mszProfileName + " (" + mszProfileDetails + ")";
	}
}
