/*
 * One profile log row. It holds the name, type, action, date, start and stop times, details text
 * and load log. Each start or stop time is kept both as a Time and as an HH:mm:ss string. Only
 * setTimeStart and setTimeStop update the two forms, and they always set both together. The full
 * constructor picks whether the action time is a stop or a start time from the action code.
 */
package com.quasaria.vistalinkautoconfig.configprofilelog;

import com.quasaria.vistalinkautoconfig.configdispatch.VLConfigDispatchListenerInterface;

import java.io.Serializable;
import java.sql.Date;
import java.sql.Time;
import java.text.SimpleDateFormat;

/**
 * Represents a row in the Config Profile Log table
 */
public class LogEvent implements Serializable
{
	private int miProfileType = 0;
	private int miProfileID = 0;
	private String mszProfileName = "";
	/**
	 * This is java.sql.Date, from the import, not java.util.Date.
	 */
	private Date mActionDate;
	private String mProfileDetails = "";
	/**
	 * These string forms are empty until the matching setter formats a time into them.
	 */
	private String mStartTime = "";
	private Time mTimeStart;
	private String mStopTime = "";
	private Time mTimeStop;
	private boolean mbIsDetails = false;
	private int miProfileAction = 0;
	private String mProfileConfigLoadInfo = "";
	/**
	 * Formats in 24-hour HH:mm:ss using the JVM default time zone. Each event has its own
	 * formatter.
	 */
	private SimpleDateFormat timeFormatter = new SimpleDateFormat( "HH:mm:ss" );


	public LogEvent() {
		super();
	}


	/**
	 * A null actionDate throws NullPointerException. With the PROFILE_STARTED action at 09:30:00,
	 * the start string becomes "09:30:00", while the stop time stays null and its string stays
	 * empty.
	 */
	public LogEvent( int iProfileAction, String szProfileName, java.util.Date actionDate, String szProfileDetails, int siProfileType ) {
		super();
		setProfileAction( iProfileAction );
		setProfileName( szProfileName );
		setProfileType( siProfileType );
        // setProfileAction must run before this check, since the branch reads the stored action.
        if( getProfileAction() == VLConfigDispatchListenerInterface.PROFILE_STOPPED ) {
			setTimeStop( new Time( actionDate.getTime() ) );
		}
		else {
			setTimeStart( new Time( actionDate.getTime() ) );
		}
		setDate( new Date( actionDate.getTime() ) );
		setProfileDetails( szProfileDetails );
	}


	public boolean isDetails() {
		return mbIsDetails;
	}


	public int getProfileType() {
		return miProfileType;
	}


    public int getProfileID() {
        return miProfileID;
    }


    public String getProfileName() {
		return mszProfileName;
	}


	public Time getTimeStart() {
		return mTimeStart;
	}


	public String getStrStartTime() {
		return mStartTime;
	}


	public Time getTimeStop()
	{
		return mTimeStop;
	}


	public String getStrStopTime()
	{
		return mStopTime;
	}


	public String getProfileDetails()
	{
		return mProfileDetails;
	}


	public Date getDate() {
		return mActionDate;
	}

	public String getProfileConfigLoadInfo() {
		return mProfileConfigLoadInfo;
	}


	public int getProfileAction() {
		return miProfileAction;
	}


	/*************************************************************
	 * SETS BEGIN
	 **************************************************************/

    public void setProfileID( int profileID )
	{
        miProfileID = profileID;
	}


    public void setProfileType( int profileType )
	{
        miProfileType = profileType;
	}


	public void setProfileName( String profileName )
	{
        mszProfileName = profileName;
	}


	/**
	 * @param date
	 */
	public void setDate( Date date ) {
		mActionDate = date;
	}


	/**
	 * @param timeStart
	 */
	public void setTimeStart( Time timeStart ) {
		// The time is formatted before either field is assigned. A null time throws in the
		// formatter and leaves both fields unchanged.
		mStartTime = getLocalTime( timeStart );
		mTimeStart = timeStart;
	}


	/**
	 * Format time as HH:mm:ss in the local time zone
	 *
	 * @param time
	 * @return formatted time
	 */
	private String getLocalTime( Time time ) {
        return timeFormatter.format( time );
	}


	/**
	 * @param timeStop
	 */
	public void setTimeStop( Time timeStop ) {
		// The same ordering and null rule apply as in setTimeStart.
		mStopTime = getLocalTime( timeStop );
		mTimeStop = timeStop;
	}


	/**
	 * @param profileDetails
	 */
	public void setProfileDetails( String profileDetails ) {
		mProfileDetails = profileDetails;
	}


	/**
	 * Sets a string containing all of the autoconfig's information that is used to create the log.
	 * @param profileConfigLoadInfo
	 */
	public void setProfileConfigLoadInfo( String profileConfigLoadInfo )
	{
		mProfileConfigLoadInfo = profileConfigLoadInfo;
	}


	/**
	 * @param isDetails
	 */
	public void setDoDetails( boolean isDetails ) {
		// This flag is set to true for database-loaded events and is false by default.
		mbIsDetails = isDetails;
	}


	/**
	 * @param profileAction
	 */
	public void setProfileAction( int profileAction ) {
		miProfileAction = profileAction;
	}

}
