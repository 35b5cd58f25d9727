/*
 * Runs a background loop that, each time it finds a queued action, loads scheduled profiles for a
 * time window through the profile manager and starts a configuration thread for them, plus a
 * notification thread for profiles that ask for a reminder. startDispatcher resets the window to
 * begin now and end a notify period (4 hours) later, queues two actions and wakes the loop. After
 * each round the window moves forward, so its new start hour is the old stop hour. Reminder times
 * are derived from each profile's start time minus its reminder minutes, and both thread types get
 * their profiles ordered by a selection sort on hour, minute and second. The queue and window
 * fields are read and changed inside synchronized(this) blocks in run and initConfigThread.
 */
package com.quasaria.vistalinkautoconfig.scheduler;

import com.quasaria.prod.calendar.AutoConfigProfileParser;
import com.quasaria.prod.evertzprofiles.ProfileManagerInterface;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.vistalinkautoconfig.VLAutoConfigFrame;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Dispatches scheduled configuration and notification threads.
 */
public class VLSchedDispatcher extends Thread 
{	
	/**
	 * Set once by the constructor; in this class it is only handed out through getMainFrame.
	 */
	private VLAutoConfigFrame mParentFrame;	
	
	/**
	 * When true, the methods below print trace lines to System.out; nothing in this class sets it.
	 */
	private boolean mbDebug = false;
	
	/**
	 * Set by shutdown; run tests it both at the top of the loop and right after waiting, so an
	 * interrupted wait ends the loop.
	 */
	private boolean bShutdown = false;
	
	// The schedule action queue.
	private Vector mSchedActionQueue = new Vector();
	
	// The schedule thread group
	private ThreadGroup schedGroup = new ThreadGroup("ScheduleGroup");
	
	// configuration thread    
	private VLSchedConfigThread schedConfigThread = null; 
	
	// notification thread
	private VLSchedNotificationThread notifyThread = null;	
			
	// profiles which will be executed in next hour
	// verification for notification is done
	private Vector mProfileForVerify = null;
	
	// notification period - default value = 4 hours
	private int miNotifyPeriod = 4;	
	
	// start time 
	private int mStartTime = -1;
	
	// stop time 
	private int mStopTime   = 0;
	
	// actual start | stop time - minutes
	private int miMinutes   = 0;
	
	// actual start | stop time - second
	private int miSecond    = 0;
	
	// type of threads
	private static int TYPE_THREAD_NOTIFY = 1;		// notify thread
	/**
	 * These two values are what initConfigThread queues (its loop runs from 1 to 2). sortProfiles
	 * and compareProfiles also use them to choose which time fields to sort on.
	 */
	private static int TYPE_THREAD_CONFIG = 2;		// configuration thread
	
	/**
	 * Handed to every AutoConfigProfileParser created in getProfilesFromDb.
	 */
	private ProfileManagerInterface profileManager;
	
	private Logger logger;
	
	
	/**
	 * Public constructor.
	 */
	public VLSchedDispatcher(VLAutoConfigFrame mFrame, ProfileManagerInterface profileManager)
	{		
		this.profileManager = profileManager;
		
		mParentFrame = mFrame;
		// Logs under this class's name through java.util.logging.
		logger = Logger.getLogger(VLSchedDispatcher.class.getName());

		if (logger == null)
		{
			System.out.println("VLSchedDispatcher: unable to initialize the logger");
		}
	}

	/**
	 * Start Dispatcher 
	 * First: reset profiles for verification
	 * Last: queue actions for configuration thread
	 */	
	public void startDispatcher()
	{
		// The verification list is cleared before the window is reset and actions are queued, so
		// profiles gathered before a restart do not reach the next notification thread. Each start
		// gets a new group, since stopDispatcher drops the previous one.
		schedGroup = new ThreadGroup("ScheduleGroup");
		initNotifyThread();
		initConfigThread();
	}
	
	private void initNotifyThread()
	{				
		// initialize profiles for verification
		mProfileForVerify = null;
	}
	
	/**
	 * The window must be set before the actions are queued, because run reads the start and stop
	 * time as soon as it wakes. A start of -1 tells the first round to use the current hour.
	 */
	private void initConfigThread()
	{								 
		// set new start and stop time 
		setStartStopTime();			
        
		// create new action
		for(int count=TYPE_THREAD_NOTIFY; count<=TYPE_THREAD_CONFIG; ++count) 
		{					
			synchronized (this) 
			{
				// Two entries make run do two rounds in a row. The first covers now up to the stop
				// hour, and the second covers the following period.
				mSchedActionQueue.add(new Integer(count)); 
			}
		}	
		
		// wake up the dispatcher loop
		synchronized (this) { notify(); }
	}
	
	/**
	 * The config thread group is interrupted first, then the current notification thread is shut
	 * down, and only then is the group reference dropped.
	 */
	public void stopDispatcher()
	{
		stopSchedConfigThreads();
		
		stopSchedNotificationThreads();					
		
		schedGroup = null;
	}
	
	
	public void stopSchedConfigThreads()
	{
		// Interrupts every live thread in schedGroup, which is the group passed to each
		// VLSchedConfigThread that create_load_start_Config_Notify_Threads builds.
		synchronized (this) { schedGroup.interrupt(); };
	}
	
	
	public void stopSchedNotificationThreads()
	{
		if(notifyThread != null)
		{
			// Only the most recent notification thread is reached. Earlier ones were already
			// interrupted when startNotificationThread replaced them.
			synchronized (this) { notifyThread.shutdown(); }
		}
	}
	
	
	/* (non-Javadoc)
	 * @see java.lang.Runnable#run()
	 */
	public void run() 
	{
		// Each pass handles one queued action. A notify sent before the loop reaches wait is not
		// lost, because the queue size is checked before waiting.
		while (bShutdown == false) 
		{
			// Wait for new events
			synchronized (this) 
			{
				try 
				{
					// The loop waits only on an empty queue. An interrupt from shutdown lands in
					// the empty catch, and the bShutdown test that follows ends the loop.
					if(mSchedActionQueue.size() == 0) 
						wait();   // this loading after start up dispatcher
				} 
				catch (InterruptedException iex) 
				{ 
				}
			}
			
			// Was the shutdown event thrown?
			if(bShutdown)
				break;
			
			try	         
			{    
				// Each removed entry leads to one round. Example: startDispatcher at 14:25:10
				// gives start -1, stop 18, minutes 25, seconds 10. The first round loads 14 to
				// 18:25:10 and the window moves to start 18, stop 22. The second round loads 18 to
				// 22:25:10.
				synchronized (this) 
				{
					// Get  action or retry value
			
					if (mSchedActionQueue.size() != 0)
					{
						// remove current action from queue
						mSchedActionQueue.remove(0);
					}					
				}
			}
			catch (Exception e) {}					

			// everything is OK => create & start again TYPE_THREAD_CONFIG
			synchronized (this) 
			{ 
	        	// create & start new threads TYPE_THREAD_CONFIG and TYPE_THREAD_NOTIFY; the window
	        	// moves on only when they started, so a failed round is tried again
	        	if (create_load_start_Config_Notify_Threads(getStartTime(), 
	        																					  getStopTime(),       
	        																					  getStartStopMinutes(), 
	        																					  getStartStopSecond()))  
	        	
	        	// update time for next start/stop
	            updateTimeForThreads(getStopTime());			            
			}					
		}
	}
			
		
	/**
	 * The flag is set before the interrupt, so when wait in run wakes, the loop sees shutdown and
	 * does not run another round.
	 */
	public void shutdown()
	{
		this.bShutdown = true;
		
		// Interrupts this dispatcher thread only; config and notification threads are stopped
		// through stopDispatcher.
		interrupt();
	}   
	
	/**
	 * Returns the frame given to the constructor.
	 */
	public VLAutoConfigFrame getMainFrame()
	{
		return mParentFrame;
	}

	
	/**
	 * Create, load profiles from db and initialize new configuration thread
	 * 
	 * @param _startTimeH
	 * @param _endTimeH
	 * @return true if the configuration thread was started
	 */
	private boolean create_load_start_Config_Notify_Threads(int _startTimeH, int _endTimeH, int _curMinutes, int _curSec)
	{
		// The raw start hour is kept so that createNotificationThread can tell the first round
		// (-1) from later ones, even after -1 is replaced below.
		int origStartTime = _startTimeH;
		try
		{  
			// On the first round the window starts at the current hour, combined with the minutes
			// and seconds saved by setStartStopTime.
			if(_startTimeH == -1) // first time - when new dispatcher is created
		    {
				_startTimeH = getCurrentHours(); 
			}
			
			// The profiles cover start hour:minutes:seconds up to stop hour with the same minutes
			// and seconds. The parser also receives the notify period.
			Vector _loadObjects;
    		
			// load profiles for execution
    		_loadObjects = getProfilesFromDb(_startTimeH, 
    																   _curMinutes, 
    																	 _curSec,
    													   			   getStopTime(), 
    							 	 	           				   getStartStopMinutes(), 
    							 	 	           				   getStartStopSecond());
	    
    		// create new notification thread from all execution profiles 
    		createNotificationThread(_startTimeH, _loadObjects, origStartTime);
    		
    		
	    	// Logs the window the new configuration thread will cover.
	    	logger.log (Level.INFO, "creating new configuration thread - StartHour:" + _startTimeH + 
	      											    " EndHour:"     + getStopTime() +  ":"  + 
	      											                      getStartStopMinutes() + ":" + 
	      											                      getStartStopSecond());

        	// sortProfiles walks the vector, so a null result from the parser is passed to the
        	// thread unsorted.
        	if (_loadObjects != null)
        	{
        		// The same Profile objects whose reminder fields were just set are now ordered by
        		// start time for the configuration thread.
        		_loadObjects = sortProfiles(_startTimeH, _loadObjects, TYPE_THREAD_CONFIG); 
        	}	    	    	
    		
    		// start profiles for configuration 
    		schedConfigThread = new VLSchedConfigThread(schedGroup,
    		        																	"Thread_" + _startTimeH,
    					     																	_startTimeH,
    					     																	_endTimeH,    					     																
    					     																	_curMinutes,
    					     																	_curSec,
    					     																	this,
    					     																	_loadObjects);    		
    		// A new configuration thread is started each round. Earlier ones keep running unless
    		// stopSchedConfigThreads interrupts the group.
    		schedConfigThread.start();    	    		    	    		    	
    	}
		catch (Exception e)
		{
			// Any exception from loading, the notification setup or thread creation ends up here.
			// Both run and scheduleChange then keep the window for the next round.
			logger.log (Level.SEVERE, "ERROR creating new configuration thread", e);
			
			return false;
		}
		return true;
	}

	
	/**
	 * Load profiles for the given time period.
	 * 
	 * @param _startTime
	 * @return profiles for the period
	 */
	public Vector getProfilesFromDb(int _startTime,
            												int _startMinutes,
            												int _startSecond, 
																					int _stopTime,
																					int _stopMinutes,
																					int _stopSecond)
	{
		logger.log (Level.INFO, "getProfilesFromDb()");
		
		// A new parser is built on each call, backed by the shared profile manager.
		AutoConfigProfileParser _myParser = new AutoConfigProfileParser(this.profileManager);
		
		return _myParser.getProfiles(getNotifyPeriod(), _startTime, _startMinutes, _startSecond, _stopTime, _stopMinutes, _stopSecond);
	}
	
	
	/** 
	 * Create & start new notification thread
	 * 
	 * @param startHour  - start hour - use for sorting
	 * @param mProfiles - all profiles included time period for dispatcher
	 * @param origStartTime - original start hour, -1 on first start
	 */
	private void createNotificationThread(int startHour, Vector mProfiles, int origStartTime) throws InterruptedException
	{
		// Picks the profiles that want a reminder, records their reminder time, and adds them to
		// the shared verification list.
		logger.log (Level.INFO, "VLSchedDispatcher - createNotificationThread() startHour = " + startHour);
		
		// Stays null when no loaded profile has reminders selected, and then nothing is added to
		// the verification list.
		Vector vecNotifyProfiles = null;
		if (mProfiles != null && !mProfiles.isEmpty())
		{
			Enumeration e = mProfiles.elements();
			Profile profileInVector = null;
			while (e.hasMoreElements()) 
			{
				profileInVector = (Profile) e.nextElement();				
				// Only a value of exactly 1 counts as reminders selected.
				if (profileInVector.getSchedProfileInfo().getReminMes() == 1 ) // notification is selected 
				{
					// compute notification time for profile
					profileInVector = setNotifyTimeForProfile(profileInVector);
	
					if (vecNotifyProfiles == null)
					{
						vecNotifyProfiles = new Vector();
					}    		    		    	    			                
					// The stored object is the same one in mProfiles, so the reminder fields
					// written by setNotifyTimeForProfile are also seen by the configuration
					// thread.
					vecNotifyProfiles.add(profileInVector);	
				}
											
			}
		}	
		
		if (vecNotifyProfiles != null)
		{
			// The list grows across rounds and is cleared only by initNotifyThread, so each new
			// notification thread receives every reminder collected since startDispatcher.
			addToListProfileForVerify(vecNotifyProfiles);
		}	
					    	
		// The first round (origStartTime -1) only collects reminders. The second round starts the
		// notification thread with both rounds' profiles, sorted by reminder time.
		if (!getProfileForVerify().isEmpty() && origStartTime != -1)
		{
			// sort notify before send to notification thread   		
			Vector vecNotifyProfilesSort = sortProfiles(startHour, getProfileForVerify(), TYPE_THREAD_NOTIFY); 		
	    	
	    	// start notification thread	
	    	startNotificationThread(vecNotifyProfilesSort);
		}	
	}
	
	
	/**
	 * Compute reminder time of the profile from its start time and reminder minutes.
	 */
	private Profile setNotifyTimeForProfile(Profile profileInVector)
	{
		// Reminder time = start time minus reminder minutes, wrapping back into the previous day.
		int iMin  = profileInVector.getSchedProfileInfo().getTimeM();
	    int iHour = profileInVector.getSchedProfileInfo().getTimeH();
	    
	    // Example: start 09:15 with 45 reminder minutes gives 555 - 45 = 510, which is 08:30.
	    // Start 00:10 with 30 reminder minutes gives -20, which becomes 1420, or 23:40.
	    int miNotifyMinForProfile = profileInVector.getSchedProfileInfo().getReminMinutes();
	    
	    if(mbDebug)
	    {
	      System.out.println ("1. VLSchedDispatcher - setNotifyTimeForProfile - " + profileInVector.getName() + " iHour:" + iHour + " iMin:" + iMin + " miNotifyMinForProfile:" + miNotifyMinForProfile);
	    }
	    		
	    // compute new notification time  => iHour and iMin
	    int newNumberMin = ((iHour * 60) + iMin) - miNotifyMinForProfile; 
		  
		  // A result of exactly 0 gives 00:00, the same value the positive branch would give.
		  if (newNumberMin == 0)
		  {
		  	iHour = 0;
		  	iMin  = 0;
		  }
		  else 
		  	if (newNumberMin > 0)
			  {
			  	// Integer division gives the hour and the remainder gives the minutes, e.g. 510
			  	// becomes 8 and 30.
			  	iHour = newNumberMin / 60;			
			  	iMin  = newNumberMin - (iHour * 60);			
			  }  
			  else 
			  	if (newNumberMin < 0)      // take notification time from current day before midnight
				  {
				  	// The negative offset is counted back from 1440 minutes. The code adds no more
				  	// days, so offsets below -1440 are not brought into range.
				  	int minutesOfDay = (24 * 60) + newNumberMin;
				  	iHour = minutesOfDay / 60;
				  	iMin =  minutesOfDay - (iHour * 60);
				  }
	    				

	    if(mbDebug)
	    {
	      System.out.println ("2. VLSchedDispatcher - setNotifyTimeForProfile " + profileInVector.getName() + " iHour=" + iHour + " iMin=" + iMin + " miNotifyMinForProfile=" + miNotifyMinForProfile);
	    }
	    		  
	    // The profile is changed in place. Reminder seconds are copied from the start seconds,
	    // since reminders are given in whole minutes.
	    profileInVector.getSchedProfileInfo().setRemHour(iHour);
	    profileInVector.getSchedProfileInfo().setRemMin(iMin);
	    profileInVector.getSchedProfileInfo().setRemSec(profileInVector.getSchedProfileInfo().getTimeS());
	    		    			  		    	
		return 	profileInVector;
	}
	

	/**
	 * Start a new notification thread, interrupting the previous one.
	 * 
	 * @param vecNotifyProfiles
	 * @throws InterruptedException
	 */
	private void startNotificationThread(Vector vecNotifyProfiles) throws InterruptedException
	{
		logger.log (Level.INFO, "VLSchedDispatcher - startNotificationThread()");

		// Both branches start a fresh thread with the given list. An existing one is interrupted
		// first, so only one is meant to be current.
		if (notifyThread == null)
		{			
			notifyThread = new VLSchedNotificationThread(this, vecNotifyProfiles);
			notifyThread.start();
		}
		else
		{
			notifyThread.interrupt();
			
			notifyThread = new VLSchedNotificationThread(this, vecNotifyProfiles);
			notifyThread.start();
		}
		
	}
		
	/**
	 * 
	 * @param profile
	 * @return start time of the profile as HH:mm:ss
	 */
	public String getMyStartDate(Profile profile)
	{						
		// Formats the profile's start time as HH:mm:ss by putting hour, minute and second onto a
		// Calendar for the current date.
		int iMin  = profile.getSchedProfileInfo().getTimeM();
		int iHour = profile.getSchedProfileInfo().getTimeH();
		int iSec  = profile.getSchedProfileInfo().getTimeS();
						
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, iHour);
        cal.set(Calendar.MINUTE, iMin);   
        cal.set(Calendar.SECOND, iSec);
        
        Date date = cal.getTime();        
        
		// HH is the 0–23 hour pattern, so 21:05:00 formats as "21:05:00", not a 12-hour time.
		String strFormat = "HH:mm:ss";		
		java.text.SimpleDateFormat timeFormatter;		
		timeFormatter = new java.text.SimpleDateFormat(strFormat);		
		return timeFormatter.format(date);
	}


	/**
	 * Orders profiles for either thread type so that times later today come before times after
	 * midnight.
	 */
	private Vector sortProfiles(int _startTimeH, Vector _loadObjects, int type_thread)
	{		
		Vector vec_before_midnight = new Vector();
		Vector vec_after_midnight = new Vector();
		
		// Notification mode splits on reminder hour against the current hour. Example at 22:xx
		// with reminders 23:10, 01:00 and 22:30 gives [22:30, 23:10] followed by [01:00].
		if(type_thread == TYPE_THREAD_NOTIFY) // This is for sorting notification
		{			
			// separate profile in vector in current day and tomorrow
    		for(int i=0; i< _loadObjects.size(); i++)
    		{
    			Profile mProfile = (Profile) _loadObjects.get(i);  
    			// Only hours are compared, so a reminder earlier in the current hour still counts
    			// as later today.
    			if(mProfile.getSchedProfileInfo().getRemHour()	>= getCurrentHours())
        		{	        			
        			vec_before_midnight.add(mProfile);
        		}
    			else
    			{
    			  vec_after_midnight.add(mProfile);	
    			}	        		
    		}
    		
    		// The today group is sorted first, and the after-midnight group is sorted and appended
    		// to it.
    		if(!vec_before_midnight.isEmpty())
    		{
    			// debug  					
    			if(mbDebug)
    			{
    				System.out.println("sortProfiles for Verification - vec_before_midnight = " + vec_before_midnight.size()); 	   				
    			}
    			
    			vec_before_midnight = sortProfilesForStartTime(vec_before_midnight, type_thread);
    			  	
    			if(vec_after_midnight != null && !vec_after_midnight.isEmpty())
    			{
        			if(mbDebug)
        			{
        				System.out.println("sortProfiles for Verification - vec_after_midnight = " + vec_after_midnight.size()); 	   				
        			}
        			// sort vector from midnight to 12 (current day)
    		    	vec_after_midnight = sortProfilesForStartTime(vec_after_midnight, type_thread);
    		    	// and but tomorrow after current day
    		    	vec_before_midnight.addAll(vec_after_midnight);     			
    			}
    		
    			// return sorted vector of profile for notify
    			return vec_before_midnight;
	    	}	
    		else if(!vec_after_midnight.isEmpty())
    		{
	    		// Only after-midnight reminders exist, so they are returned sorted on their own.
	    		if(mbDebug)
				{	    			
	    			System.out.println("sortProfiles for Verification - vec_before_midnight = 0"); 	   
	    			System.out.println("sortProfiles for Verification - vec_after_midnight = " + vec_after_midnight.size()); 
				}
	    		
	    		// sort vector only for profiles from tomorrow 
	    		vec_after_midnight = sortProfilesForStartTime(vec_after_midnight, type_thread);
				// and return vector of sorted profiles 
    			return vec_after_midnight;
    		}	
	    	else
	    	{
	    		if(mbDebug)
	    		{
	    			System.out.println("VLSchedDispatcher(sortProfiles for Verification) - error during sort profiles.");
	    		}
	    		
	    		// Null is reached only on an empty input; createNotificationThread calls this only
	    		// when the list is not empty.
	    		return null;
	    	}
		}		
		else if(type_thread == TYPE_THREAD_CONFIG) // This is for sorting configuration profiles
		{
			// Configuration mode changes the order only when the start hour falls in the last
			// notify-period hours of the day (20–23 with a period of 4). Example at start 21 with
			// profiles at 23:00, 00:30 and 21:15: the result is 21:15, 23:00, 00:30.
			Vector vecProfileBeforeMidnight = null;
    	    Vector vecProfileAfterMidnight  = null;
    	    
    	    // problem is only when application starts and current time is close midnight
    	    if(_startTimeH >= (24 - getNotifyPeriod()) && _startTimeH <= 23) 
    	    {
    	    	if(mbDebug)
    	    	{
    	    		System.out.println("VLSchedDispatcher(sortProfiles) - current time close midnight");
    	    	}

    	    	// get profile included tomorrow but before midnight  
      	    	vecProfileBeforeMidnight = getProfileBeforeMidnight(_loadObjects);
      	    	
    	    	// When none of the loaded profiles start in those late hours, execution falls
    	    	// through to the plain sort below.
    	    	if(vecProfileBeforeMidnight != null && !vecProfileBeforeMidnight.isEmpty())
    	        {    	    	  
    	    	  if(mbDebug)
    	    	  {
    	    			System.out.println("sortProfiles - current vecProfileBeforeMidnight = " + vecProfileBeforeMidnight.size());   	    			
    	    	  }
    	    		
    	    	  // sorting this profile 
    	        vecProfileBeforeMidnight = sortProfilesForStartTime(vecProfileBeforeMidnight, type_thread);  
    	        //  and then profile started in the current day
    	    	  vecProfileAfterMidnight = getProfileAfterMidnight(_loadObjects, vecProfileBeforeMidnight); 
    	    	    	    	  
      	    	// The remaining profiles are the ones after midnight, and they are appended after
      	    	// the late-evening ones.
      	    	if(vecProfileAfterMidnight != null && !vecProfileAfterMidnight.isEmpty())
        	    {
      	    	  if(mbDebug)
      	    	  {
      	    			System.out.println("sortProfiles - current vecProfileAfterMidnight = " + vecProfileAfterMidnight.size());      	    			
      	    	  }
      	    		  
      	    	  // sorting this profile 
    	    	  vecProfileAfterMidnight = sortProfilesForStartTime(vecProfileAfterMidnight, type_thread);
      	    	  // and append these to vecProfileBeforeMidnight
      	    	  vecProfileBeforeMidnight.addAll(vecProfileAfterMidnight);    	    		  
        	    }	
      	    	    	    		
    	    		// The combined vector is returned here, skipping the plain sort.
    	    		return vecProfileBeforeMidnight;  // return vector of sorted profile FOR CONFIGURATION
    	      }
    	    }
    	    
    	    // Plain ascending order by start hour, minute and second.
    	    return sortProfilesForStartTime(_loadObjects, type_thread);
		}
		else 
		{
			// this is will not happened
			return null;
		}
				
		
	}

	/**
	 * This group profile included current day but started after midnight
	 *  - in profile "After_profile" is time start and stop set as current day
	 *  - but "time start" is less then "time stop"  
	 *  
	 * @param _loadObjects
	 * @return vector with profile after midnight but started in time selected as current day
	 */
	private Vector getProfileAfterMidnight(Vector _loadObjects, Vector _beforeMidnight)
	{
		// No copy is made: matching profiles are removed from the caller's _loadObjects itself,
		// and that same vector is returned.
		Vector tmpLoadObjects = _loadObjects;
		
		Enumeration elementInVector = _beforeMidnight.elements();
		
		while (elementInVector.hasMoreElements()) 
    	{
			Profile _profile = (Profile) elementInVector.nextElement();
			
    		for(int i=0; i< tmpLoadObjects.size(); i++)
    		{
    			// Profiles are matched by name, not by identity, so different objects with the
    			// same name are treated as one.
    			if(((Profile)tmpLoadObjects.get(i)).getName().equals(_profile.getName()))
    			{
    				tmpLoadObjects.remove(i);
    			}	        		
    		}
    	}

	return tmpLoadObjects;	
	}


	/**
	 * This group of profile included tomorrow and started before midnight
	 * 
	 * @param _loadObjects
	 * @return vector with profile started before midnight
	 */
	private Vector getProfileBeforeMidnight(Vector _loadObjects)
	{
		// Collects the profiles whose start hour lies between 24 minus the notify period and 23
		// inclusive.
		int profile_hour = 0;

		Vector tmpLoadObjects = new Vector();
		
		Enumeration elementInVector = _loadObjects.elements();
		 	
    	while (elementInVector.hasMoreElements()) 
    	{
			Profile _profile = (Profile) elementInVector.nextElement();
			
			profile_hour = _profile.getSchedProfileInfo().getTimeH(); 
    					
    		// With a period of 4, hours 20, 21, 22 and 23 qualify and any other hour does not.
    		if(profile_hour <= 23 && profile_hour >= (24 - getNotifyPeriod()))   
    		{
    			tmpLoadObjects.add(_profile);
    		}	        	
    	}
    	
    	return tmpLoadObjects;		
	}

	
	/**
	 * Sort profiles by start time (configuration) or reminder time (notification).
	 * 
	 * @param _loadObjects
	 * @return sorted profiles
	 */
	private Vector sortProfilesForStartTime(Vector _loadObjects, int type_thread)
	{			
		// Selection sort: each pass scans the remaining copy, keeps the earliest profile by
		// compareProfiles, removes it by name and appends it. This takes n passes for n profiles.
		Vector sortVectorProfiles = new Vector();
		
		// The vector is cloned so that removals during sorting leave the caller's vector intact.
		// Vector.clone is shallow, so the Profile objects are shared.
		Vector tmpLoadObjects = (Vector) _loadObjects.clone();
    	
		Profile tmpProfile = null;
		Profile sortProfile = null;
						
		// A vector with zero or one element is returned as it was given, as the same object.
		if (_loadObjects.size() > 1) 
		{ 
	    	while (tmpLoadObjects.size() != 0) 						   	   
	    	{
	    		Enumeration elementInVector = tmpLoadObjects.elements();	 	
	        	while (elementInVector.hasMoreElements()) 
	        	{
	    			Profile _profile = (Profile) elementInVector.nextElement();
	    			
	    			// The first element of each pass becomes the candidate, and every later
	    			// element is compared against it.
	    			if(tmpProfile == null)
	    			{
	    				tmpProfile = _profile;
	    				continue;
	    			}	    				    			
	    				
	    			// Ties go to the profile seen later, so for two 10:00 profiles A then B, B is
	    			// taken first and A comes out on the next pass.
	    			sortProfile = compareProfiles(tmpProfile, _profile, type_thread);
	    			tmpProfile = sortProfile;	    		
	        	}
	
	        	// Removal is by name, so the next pass scans only what is left.
	        	tmpLoadObjects = removeThisProfile(tmpLoadObjects, tmpProfile);  
		          
	        	// Profiles are appended in order from earliest to latest.
	        	sortVectorProfiles.add(tmpProfile);
		         
		        // returns to default
		        tmpProfile = null;		         		       		         
	    	}
	    	// return vector of sorted profiles
	    	return sortVectorProfiles;
		}
		
		// Reached only for the small case, without building a new vector.
		return _loadObjects;
	}

	
	/**
	 * Remove profile using for sorting from vector 
	 * 
	 * @param _tmpLoadObjects
	 * @param tmpProfile
	 * @return vector withou verified profile 
	 */
	private Vector removeThisProfile(Vector _tmpLoadObjects, Profile tmpProfile)
	{
		// Edits the passed vector in place and returns that same vector.
		for(int i=0; i< _tmpLoadObjects.size(); i++)
		{
			// Compares by name through getName, as getProfileAfterMidnight does.
			if(((Profile)_tmpLoadObjects.get(i)).getName().equals(tmpProfile.getName()))
			{
				_tmpLoadObjects.remove(i);
			}	        		
	  }
		
		return _tmpLoadObjects;
	}
	
	
	/**
	 * 
	 * @param firstProfile
	 * @param secondProfile
	 * @return the earlier profile, the second one if both are equal
	 */
	private Profile compareProfiles(Profile firstProfile, Profile secondProfile, int type_thread)
	{
		// Fields stay 0 for a type that is neither constant, and then the tie rule below returns
		// the second profile.
		int hour1 = 0;
		int min1 = 0;
		int sec1 = 0;    		
		
		int hour2 = 0;
		int min2 = 0;
		int sec2 = 0;
		
		// Configuration order uses start time, while notification order uses the reminder time
		// written by setNotifyTimeForProfile.
		if(type_thread == TYPE_THREAD_CONFIG)
		{			
			hour1 = firstProfile.getSchedProfileInfo().getTimeH();
			min1  = firstProfile.getSchedProfileInfo().getTimeM();
			sec1  = firstProfile.getSchedProfileInfo().getTimeS();	   		
			
			hour2 = secondProfile.getSchedProfileInfo().getTimeH();
			min2  = secondProfile.getSchedProfileInfo().getTimeM();
			sec2  = secondProfile.getSchedProfileInfo().getTimeS();   									
		}
		else if (type_thread == TYPE_THREAD_NOTIFY)
		{
			hour1 = firstProfile.getSchedProfileInfo().getRemHour();
			min1  = firstProfile.getSchedProfileInfo().getRemMin();
			sec1  = firstProfile.getSchedProfileInfo().getRemSec();
			
			hour2 = secondProfile.getSchedProfileInfo().getRemHour();
			min2  = secondProfile.getSchedProfileInfo().getRemMin();
			sec2  = secondProfile.getSchedProfileInfo().getRemSec();
		}

		// The second profile is returned when it is strictly earlier by hour, then minute, then
		// second.
		if(hour1 > hour2)
		{
			return secondProfile;
		}
		else if((hour1 == hour2) && (min1 > min2))
		{
			return secondProfile;
		}
		else if((hour1 == hour2) && (min1 == min2) && (sec1 > sec2))
		{		 
			return secondProfile;
		}
		else if((hour1 == hour2) && (min1 == min2) && (sec1 == sec2))
		{		 
			// Equal times also return the second profile, which sets the tie order seen in
			// sortProfilesForStartTime.
			return secondProfile;
		}
		
		// Reached only when the first profile is strictly earlier.
		return firstProfile;
	}


	/**
	 * Complete new reloading for dispatcher thread 
	 * - will be executed when action performs new schedule action
	 * 
	 */
	public synchronized void scheduleChange()
	{
		// restart for configuration thread; it runs under the dispatcher's lock, as the rounds of
		// run do, and the window moves on only when the threads started
		if (create_load_start_Config_Notify_Threads(getStartTime(), 
				    																getStopTime(),       
				    																getStartStopMinutes(), 
				    																getStartStopSecond())) 
		
		
    	// update time for next start/stop
        updateTimeForThreads(getStopTime());	        
	}
	
	/**
	 * Get list of profiles included next hour 
	 * 
	 * @return mProfileForVerify
	 */
	public Vector getProfileForVerify()
	{
		// Problem for new application 
		if(mProfileForVerify == null)
			return new Vector();
		
		// The live vector is returned, so additions made by callers change the stored list. While
		// unset, a fresh empty vector is returned on each call.
		return mProfileForVerify;
	}
	

	/**
	 * Set new list of profiles for execute in next hour
	 * 
	 * 
	 * @param profileForVerify
	 */
	public void setProfileForVerify(Vector profileForVerify)
	{
		// Replaces the list reference; in this class it is called only from
		// addToListProfileForVerify.
		this.mProfileForVerify = profileForVerify;
		
		if(mbDebug)
		{
			System.out.println("===> mProfileForVerify includes = " + this.mProfileForVerify.size() + " profile(s).");
		}
	}

	/**
	 * Add new profile to existing verification list
	 */
	public void addToListProfileForVerify(Vector vecCurrentProfiles)
	{ 			
		if (mbDebug)	
		{
			System.out.println ("VLSchedDispatcher - added to list for verification " + vecCurrentProfiles.size() + " profile(s)");	
		}
		
		// When the list is still unset this is a new empty vector, and storing it below makes it
		// the kept list.
		Vector tmpProfiles = getProfileForVerify();
		tmpProfiles.addAll(vecCurrentProfiles);

		// Stores the list again so the first addition is kept, and prints its size when debugging.
		setProfileForVerify(tmpProfiles);
	}




	/**
	 *  *** SET **** *** SET **** *** SET **** *** SET **** *** SET **** *** SET **** *** SET ****
	*/	
	private void setStartTimeHour(int _time)
	{
		mStartTime = _time;
	}
	
			
	private void setStartStopTime()
	{
		// Start -1 marks "use current hour" for the next round. Minutes and seconds are taken from
		// now and are used for both ends of every window.
		mStartTime = -1;
		setStartStopSecond(getCurrentSec());
		setStartStopMinutes(getCurrentMinutes());
		// The stop hour is now plus the notify period, wrapped by setStopTimeHour. Example: 14 + 4
		// = 18.
		setStopTimeHour(getCurrentHours() + getNotifyPeriod());            
	}
	
	
	private void setStopTimeHour(int _time)
	{
		// Values above 24 wrap: 21 + 4 = 25 becomes 1. Exactly 24 is stored as it is, and
		// getStopTime reports it as 0.
		if(_time > 24)
			mStopTime = (_time - 24); 
		else
			mStopTime = _time;              
	}


	private void setStartStopMinutes(int _minutes)
	{
		miMinutes = _minutes;
	}

	private void setStartStopSecond(int _second)
	{
		miSecond = _second;
	}
		

    /**
	 *  *** GET **** *** GET **** *** GET **** *** GET **** *** GET **** *** GET **** *** GET ***
	 */
	
	private void updateTimeForThreads(int _stop)
	{
		// The next window starts where this one stopped. Example: stop 22 gives start 22 and stop
		// 26, which wraps to 2.
		setStartTimeHour(_stop);
		// getStopTime has already turned 24 into 0, so _stop stays in 0–23 and the sum is at most
		// 23 plus the period.
		setStopTimeHour(_stop + getNotifyPeriod());	
	}
	
	
	public String getCurrentTime()
	{
		String dateOut;
	    java.text.DateFormat dateFormatter;	    
	    // Full date and time in the default locale and time zone.
	    dateFormatter = java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.FULL, java.text.DateFormat.FULL);
	    java.util.Date today = new java.util.Date();
	    dateOut = dateFormatter.format(today);
	    
	    return dateOut;              
	}
	
	/**
	 * Reads the hour from a new Calendar on each call, in the 0–23 range.
	 */
	public int getCurrentHours()
	{
		Calendar rightNow = Calendar.getInstance();
		
	    return rightNow.get(Calendar.HOUR_OF_DAY);
	}
	
	public int getCurrentMinutes()
	{
		Calendar rightNow = Calendar.getInstance();    
	    return rightNow.get(Calendar.MINUTE);
	}
	
	public int getCurrentSec()
	{
		Calendar rightNow = Calendar.getInstance();    
	    return rightNow.get(Calendar.SECOND);
	}
	
	/**
	 * Fixed at 4 hours in this class; it sets the window length, the wrap in setStopTimeHour and
	 * the late-evening range used by the sorting.
	 */
	public int getNotifyPeriod()
	{
		return miNotifyPeriod; 
	}
			

	private int getStartTime()
	{
		return mStartTime;
	}

	private int getStopTime()
	{
		// A stored 24 is reported as hour 0, which keeps callers in the 0–23 range.
		if(mStopTime == 24)
		{
		  return 0;
		}
		else
		{
		  return mStopTime;
		}
	}
	
	private int getStartStopMinutes()
	{
		return miMinutes;
	}
	
	private int getStartStopSecond()
	{
		return miSecond;
	}


	/**
	 * 
	 * @param iHour
	 * @param iMin
	 * @param iSec
	 * @return seconds until the given time, 0 if already passed
	 */
	public int getSleepTime(int iHour, int iMin, int iSec)
	{		
		int sleepTime;
		
		// The target and the current time are both converted to seconds since midnight.
		int startTimeSec = iHour * 60 * 60 + iMin * 60 + iSec;
		int rightNowTimeSec = getCurrentHours() * 60 * 60 + 
												  getCurrentMinutes() * 60 + 
												  getCurrentSec();
				
		// A target hour earlier than the current hour means tomorrow. Example at 22:30:00 with
		// target 01:15:00: result = 2 × 3600 − 1800 = 5400, plus 4500 gives 9900 seconds.
		if(iHour < getCurrentHours())  // sleep time for next day
		{
			int result = ((24 - getCurrentHours()) * 60 * 60) - getCurrentMinutes() * 60 - getCurrentSec();
			
			sleepTime = startTimeSec + result;
		}	
		else
		{
			sleepTime = startTimeSec - rightNowTimeSec;			
		}
		
		// A target later the same day gives a positive difference. A past time within the current
		// hour, such as 22:10 checked at 22:30, gives 0.
		if(sleepTime <= 0)
		   return 0; 
		
		return sleepTime;
	}
	
	
}
