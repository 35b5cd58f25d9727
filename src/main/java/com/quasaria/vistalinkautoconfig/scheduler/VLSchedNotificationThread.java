/*
 * Walks a list of scheduled profiles in order, sleeping until each one's verification time and
 * then posting its status messages. For each profile, the remaining hour, minute and second values
 * go to the dispatcher, whose result sets the sleep. On waking, the profile is dropped from the
 * dispatcher's verification list, and its start time and inactive-hardware messages go to the main
 * frame's status display. shutdown sets a flag and interrupts the thread, which ends the loop.
 */
package com.quasaria.vistalinkautoconfig.scheduler;

import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.vistalinkautoconfig.VLAutoConfigLogMessages;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Scheduler notification thread for the Scheduler Service
 * 
 */
public class VLSchedNotificationThread extends Thread
{
	VLSchedDispatcher mParentFrame = null;
	/**
	 * Profiles are handled strictly in this vector's order, and each wait begins only after the
	 * previous profile has been notified.
	 */
	private Vector mPresentProfiles = null;
    private boolean bShutdown = false;
    private boolean mbDebug = false; // true: more debugging messages
    
	public VLSchedNotificationThread (VLSchedDispatcher mainFrame, Vector presentProfiles) 
	{
		mParentFrame = mainFrame;
		mPresentProfiles = presentProfiles;
	}

	//	This method is called when the thread runs
	public void run () 
	{
		int iSleepTimeForVerification=0;
		if(bShutdown) 
		{
			return;
		}
		// With nothing to notify, the thread ends at once without touching the dispatcher.
		if((mPresentProfiles == null) || (mPresentProfiles.isEmpty())) 
		{
			return;
		}
		Enumeration e = mPresentProfiles.elements();
		Profile profileInVector=null;
		while(e.hasMoreElements()) 
		{
			profileInVector = (Profile)e.nextElement();
			int iMin = profileInVector.getSchedProfileInfo().getRemMin();
			int iSec = profileInVector.getSchedProfileInfo().getRemSec();
			int iHour = profileInVector.getSchedProfileInfo().getRemHour();
			// Time to wait, in seconds, until this profile's verification is due
			synchronized (this)
			{
				iSleepTimeForVerification = mParentFrame.getSleepTime(iHour,iMin,iSec);
				if(mbDebug)
					System.out.println("===> SleepTimeForVerification = "+iSleepTimeForVerification+" sec. "
						+" for the "+profileInVector.getName());
			}
			try
			{
				// Seconds are converted to milliseconds, so a result of 150 sleeps 150000 ms.
				this.sleep(iSleepTimeForVerification*1000);
			}
			catch(InterruptedException iex)
			{
				if(mbDebug)
					System.out.println("VLSchedNotificationThread - interrupted during sleepTimeForVerification.");
				// An interrupt, such as the one sent by shutdown, ends the whole run, so later
				// profiles in the vector get no notification.
				return;
			}
			// Covers a shutdown that arrives after the sleep has returned, when the interrupt no
			// longer wakes anything.
			if(bShutdown) 
			{
				return;
			}

			if(mbDebug)
				System.out.println("===> Notification Thread for sending message wake up ! ");
			// Remove it from the vector
			synchronized (this) 
			{
				removeFromVectorNotifyProfiles(profileInVector);
			}

			// Send status messages for the profile and each of its hardware
			sendNotifyMessage(profileInVector);
		}
		return;
	}

	///////////////////////////////////////////////////////////////////////////////////////
    public void shutdown() 
	{
        // The flag is set before the interrupt, so whichever point run has reached, the next check
        // or the woken sleep ends it.
        bShutdown = true;
        interrupt();
    }

	///////////////////////////////////////////////////////////////////////////////////////
	// Get the list of messages for each un-active hardware in the profile and send
	// a status message for each hardware.
    public boolean sendNotifyMessage(Profile schedProfile)  
	{
		String _profileName = schedProfile.getName();
		// Messages come back as strings, one per inactive hardware item; a null list sends only
		// the start message.
		Vector listVerificationMessages = mParentFrame.
			getMainFrame().getUnActiveHardListAndUpdateActiveHostIp(schedProfile.getHardware());

		String mStartMessage=VLAutoConfigLogMessages.WILL_START_PROFILE+mParentFrame.getMyStartDate(schedProfile);
		mParentFrame.getMainFrame().updateSystemStatusInfo(schedProfile.getName(), 
			mStartMessage,7);
		if(mbDebug)
			System.out.println("VLSchedNotificationThread (check/send verifyMessage) for "+_profileName);
		if(listVerificationMessages!=null) 
		{
			for(int i=0;i<listVerificationMessages.size();i++) 
			{
				String mVerifyMessage = (String)listVerificationMessages.get(i);
				mParentFrame.getMainFrame().updateSystemStatusInfo(schedProfile.getName(), 
					mVerifyMessage,6);
			}
		}

		return true;
	}

	/////////////////////////////////////////////////////////////////////////////////////
	/* 
		- This function will be called when it's time to remove the profile from the vector
		of notification.
	*/
	private void removeFromVectorNotifyProfiles(Profile profileInVector) 
	{
		Vector vecProfiles = mParentFrame.getProfileForVerify();
		// Locking the dispatcher's own vector keeps the removal and the write-back in one step for
		// other code that locks the same vector.
		synchronized (vecProfiles) 
		{
			if(vecProfiles.contains(profileInVector)) 
			{
				vecProfiles.remove(profileInVector);
			}
			mParentFrame.setProfileForVerify(vecProfiles);
		}
	}

}
