/*
 * A worker thread that sleeps until the start hour of its time window, then takes each queued
 * profile in turn, sleeps until that profile's scheduled hour, minute and second, and passes it to
 * the configuration dispatcher. Before dispatching, it asks the main frame for hardware
 * verification messages, and any message stops that profile from starting. After the last profile,
 * or after a two-second pause when the queue is empty, it calls scheduleChange on the parent
 * dispatcher so that the next thread can be created. An interrupt during the start sleep or any
 * profile sleep ends the thread without calling scheduleChange.
 */
package com.quasaria.vistalinkautoconfig.scheduler;

import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.vistalinkautoconfig.VLAutoConfigLogMessages;
import com.quasaria.vistalinkautoconfig.configdispatch.VLConfigElement;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VLSchedConfigThread extends Thread
{
	// link to parentFrame;
	VLSchedDispatcher		mParentFrame		= null;

	/**
	 * Holds the caller's Vector by reference. It is read while the thread runs, and only Profile
	 * objects may be stored in it because of the casts.
	 */
	private Vector	mPresentProfiles	= null;

    // the name of this thread
    String msNameThread                 = null; 

	// the start time for thread
	int  miStartTime		= 0;

	// the stop time for thread
	int  miStopTime			= 0;

	// the current time
	int  miCurMinutes		= 0;
	/**
	 * The current minutes and seconds are used for the start sleep and for the minutes and seconds
	 * shown in both ends of the status time range.
	 */
	int  miCurSec			= 0;

	private Logger logger=null;
  
	/**
	 * Only stores its arguments. All scheduling work happens in run after start() is called.
	 */
	public VLSchedConfigThread(ThreadGroup tg, String nameThread, int startTime, int stopTime, int curMinutes, int curSec, VLSchedDispatcher mainFrame, Vector presentProfiles) {
		super(tg, nameThread);
		logger = Logger.getLogger(VLSchedConfigThread.class.getName());
		if(logger == null) System.out.println("VLSchedConfigThread:unable to initialize the logger");

		mParentFrame	= mainFrame;

		msNameThread		= nameThread;
	
		miStartTime							= startTime;
		miStopTime							= stopTime;
		miCurMinutes						= curMinutes;
		miCurSec							= curSec;

		mPresentProfiles					= presentProfiles; 
	}
 
public void run()
{
	Enumeration e = null;
	Profile     profileInVector = null;
	int iMin = 0;
	int iHour = 0;
	int iSec = 0;

	int iSleepTimeForProfileLaunch = 0;
	int iSleepTimeForLoadProfile = 0;
	int numberProfiles = 0;
	
	// sleep until it is time to start configuration
	iSleepTimeForLoadProfile = mParentFrame.getSleepTime(miStartTime, miCurMinutes, miCurSec);
	// miStartTime goes in the hour position of getSleepTime, as at the per-profile call, together
	// with the current minutes and seconds. The result is treated as seconds, hence the multiply
	// by 1000 below.
	logger.log(Level.INFO, "Thread " + "(" + getName() + ") " + "sleepTimeForLoadProfile = " + iSleepTimeForLoadProfile);

	synchronized(this)  
	{
		try
		{
			sleep(iSleepTimeForLoadProfile * 1000);
		}
		catch(InterruptedException iex)
		{
			logger.log(Level.INFO, "(" + getName() + ") " + "- interrupted during its sleepTimeForLoadProfile.");
			return;											
		}
	}
	logger.log(Level.INFO, "Thread " + "(" + getName() + ") " + "wake up for load profile! ");

	// check if thread was not interrupted,it is ok
	if(isInterrupted())
	{
		//go out from current Thread;
		logger.log(Level.INFO, "Thread " + getName() + " go away ( if startTime != -1)");
		// A thread flagged as interrupted exits here before any profile is launched, and
		// scheduleChange is not called.
		return;
	}

	// launch all profiles in the current range
	if (mPresentProfiles != null && !mPresentProfiles.isEmpty())
	{
		e = mPresentProfiles.elements();
		// The profile count is used as a countdown, so the loop can tell when it has reached the
		// last element.
		numberProfiles = mPresentProfiles.size();
		logger.log(Level.INFO, numberProfiles + " Profile(s) in current queue " + "(" + getName() + ")");

		showInformationAboutProfiles(mPresentProfiles);

		while (e.hasMoreElements()) 
		{
			profileInVector = (Profile)e.nextElement();
			iMin  = profileInVector.getSchedProfileInfo().getTimeM();
			iHour = profileInVector.getSchedProfileInfo().getTimeH();
			iSec  = profileInVector.getSchedProfileInfo().getTimeS();
			
			// get SleepTime
			iSleepTimeForProfileLaunch = mParentFrame.getSleepTime(iHour, iMin, iSec);
			// Each profile's delay is measured from the moment the previous profile was sent, so
			// the sleeps run one after another and are never combined.
			logger.log(Level.INFO, "iSleepTimeForProfileLaunch = " + iSleepTimeForProfileLaunch + " sec. " + " for - " + profileInVector.getName() + " (the " + getName() + ")" + ".");
			try
			{
				sleep(iSleepTimeForProfileLaunch * 1000);
			}
			catch(InterruptedException iex)
			{
				logger.log(Level.INFO, "(" + getName() + ") " + "- interrupted during SleepTimeForiProfileLaunch.");
				return;											
			}

			logger.log(Level.INFO, "===> " +"Profile " + profileInVector.getName() +" (the " + getName() + ")" + " wake up for launch profile! ");
			
			// launch profile
			try 
			{
				// Any exception is logged and the loop goes on to the next profile. The true or
				// false result is ignored.
				sendSchedProfileToConfigDispatcher(profileInVector);
				
			} 
			catch (Exception ex) 
			{
				logger.log(Level.SEVERE, ex.toString());
			}
			
			// With three profiles the count goes 2, 1, 0. Only when it reaches 0, after the third
			// profile is sent, is scheduleChange called and the loop left.
			numberProfiles--;
			// check if it is the last profile
			if (numberProfiles == 0) 
			{
				logger.log(Level.INFO, "call scheduleChange() from ( the " + getName() + ") " + "to create new configuration thread");
				// call scheduleChange()
				mParentFrame.scheduleChange();
				// break
				break;
			}
 
		}
	}
	else // no profiles in current schedule vector
	{
		// Builds the range from the start and stop hours, each joined with the current minutes and
		// seconds. For example, 9, 5 and 7 become "09:05:07". The message is added to the status
		// buffer at level 3.
		mParentFrame.getMainFrame().getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer("No Profile(s) in current queue" +  " from " + getStringFromInt(miStartTime)  + ":" + getStringFromInt(miCurMinutes) + ":" + getStringFromInt(miCurSec) +  
		" to "  + getStringFromInt(miStopTime) + ":"  + getStringFromInt(miCurMinutes) + ":" + getStringFromInt(miCurSec) + ".", 3);

		synchronized(this)  
		{
			// call scheduleChange()
			try {
				// If this two-second pause is interrupted, scheduleChange is skipped and the
				// thread ends.
				sleep(2000);
				logger.log(Level.INFO, "Thread " + "(" + getName() + ") " + "call scheduleChange() to create new configuration thread");
				mParentFrame.scheduleChange();
			} catch (InterruptedException ix) {
				logger.log(Level.INFO, "(" + getName() + ") " + "- interrupted during sleep time for scheduleChange().");
			}
		}	
	}
}

/**
 * Returns false when the verification list holds at least one message. In that case the profile is
 * reported as not started at level 6, and it is also sent to the RMI server when the profile's
 * notify flag is 1. Otherwise the profile is wrapped with its named configuration and sent to the
 * config dispatcher.
 */
private boolean sendSchedProfileToConfigDispatcher(Profile schedProfile)
{
	// element which will be sent to the config dispatcher
	VLConfigElement mConfigElement = null;
	Calendar cal = Calendar.getInstance();

	Date date = cal.getTime();
	Vector listVerificationMessages = mParentFrame.getMainFrame().getUnActiveHardListAndUpdateActiveHostIp(schedProfile.getHardware());

	if( listVerificationMessages != null && !listVerificationMessages.isEmpty())
	{
		if(schedProfile.getSchedProfileInfo().getNotifyMes() == 1)
		{
			mParentFrame.getMainFrame().sendMessageToRMIServer(date, schedProfile.getName(), VLAutoConfigLogMessages.UNABLE_TO_START_PROFILE, 6);
		}

		mParentFrame.getMainFrame().getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer(schedProfile.getName() + VLAutoConfigLogMessages.UNABLE_TO_START_PROFILE, 6);
		
		// check List of VerificationMessages and shows if it is not null			
		check_and_send_verifyMessage(listVerificationMessages, schedProfile);
		return false;
	}
	else // it is all ok
	{
		//send profile to ConfigDispatcher
		mConfigElement = new VLConfigElement(schedProfile, mParentFrame.getMainFrame().getConfigurationForProfile(schedProfile.getProfileConfigurationName()));
		// it is sent with event id 1 to configEventCreated(int id, Object object);
		mParentFrame.getMainFrame().getConfigDispatcher().configEventCreated(1, mConfigElement);
		// The list is null or empty on this branch, so this call adds nothing.
		check_and_send_verifyMessage(listVerificationMessages, schedProfile);
		return true;
	}
}

/**
 * Each entry is cast to String and posted against the profile's name at level 3. A null or empty
 * list posts nothing.
 */
private void check_and_send_verifyMessage(Vector listVerificationMessages, Profile schedProfile)
{
	String mVerifyMessage = null;

	if( listVerificationMessages != null && !listVerificationMessages.isEmpty())
	{
		for( int i = 0; i < listVerificationMessages.size(); i++)
		{
			mVerifyMessage = (String)listVerificationMessages.get(i);
			mParentFrame.getMainFrame().updateSystemStatusInfo(schedProfile.getName(), mVerifyMessage, 3);
		}
	}
}
         
/**
 * Adds one summary line for the window, then one line for each profile with the start date from
 * getMyStartDate.
 */
private void showInformationAboutProfiles(Vector mPresentProfiles)
{
	Enumeration e = mPresentProfiles.elements();
	int numberProfiles = mPresentProfiles.size();
	
	// add information about profiles to scrolling list
	
	mParentFrame.getMainFrame().getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer("" + numberProfiles + " Profile(s) in current queue" 
	+ " from " + getStringFromInt(miStartTime)  + ":" + getStringFromInt(miCurMinutes) + ":" + getStringFromInt(miCurSec) +  
	" to "  + getStringFromInt(miStopTime) + ":"  + getStringFromInt(miCurMinutes) + ":" + getStringFromInt(miCurSec) + ".", 
	3);
	Profile     profileInVector = null;
	
	while (e.hasMoreElements()) 
	{
		profileInVector = (Profile)e.nextElement();
		// add information about profiles to scrolling list
		mParentFrame.getMainFrame().getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer(profileInVector.getName() + " start time at " +
		mParentFrame.getMyStartDate(profileInVector) + ".", 3);

	}
}    

/**
 * Pads values below 10 with a leading zero, so 7 becomes "07" and 12 stays "12".
 */
private String getStringFromInt(int number)
{
	String sNumber = null;

	if(number < 10)
	sNumber = "0" + String.valueOf(number);
	else
	sNumber = String.valueOf(number);

	return sNumber;
}

}
