/*
 * Runs configuration profiles one at a time on a dispatcher thread. configEventCreated queues a
 * request and interrupts the dispatcher. run() either starts a LoadConfigTask for the request or
 * parks it in mWaitingQueue while another task is registered in mThreadHashtable. Each task
 * launches the profile's macros, crosspoint and Dvl commands, then drives a VLConfigLoad and waits
 * for loadCompleted. When it ends it removes itself from mThreadHashtable and interrupts the
 * dispatcher, which then retries the waiting profiles. Registered listeners receive profile
 * actions, status text and progress through the update* helpers. Shared state is guarded by the
 * dispatcher's monitor.
 */
package com.quasaria.vistalinkautoconfig.configdispatch;

import com.quasaria.discovery.IDiscoveryManager;
import com.quasaria.prod.config.load.VLConfigLoad;
import com.quasaria.prod.config.load.VLConfigLoadThreadListener;
import com.quasaria.prod.config.xml.QuasariaConfiguration;
import com.quasaria.prod.model.Crosspoint;
import com.quasaria.prod.model.ManagedElement;
import com.quasaria.prod.model.ManagedMacro;
import com.quasaria.prod.model.acprofile.ProfileManagedElement;
import com.quasaria.prod.model.dvl.Dvl;
import com.quasaria.vistalinkautoconfig.VLAutoConfigFrame;
import com.quasaria.vistalinkautoconfig.VLAutoConfigLogMessages;
import com.quasaria.vistalinkautoconfig.command.AutoConfigExecuteCrosspointCommand;
import com.quasaria.vistalinkautoconfig.command.AutoConfigExecuteDvlCommand;
import com.quasaria.vistalinkautoconfig.configprofilelog.LogEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class VLConfigDispatcher extends Thread {

	/**
	 * Set by shutdown(); it is tested at the top of the loop and right after the first wait, so
	 * the loop exits on its next wake-up.
	 */
	private boolean bShutdown = false;
	/**
	 * Incoming requests: configEventCreated appends them and run() takes them from the head, both
	 * under the dispatcher's monitor.
	 */
	private Vector mConfigQueue = new Vector();
	/**
	 * Profiles held back while a task is running; manageConfigObject removes an entry when it
	 * finally starts that profile.
	 */
	private Vector mWaitingQueue = new Vector();
	/**
	 * Snapshot of mWaitingQueue, so run() can iterate while manageConfigObject removes entries
	 * from the real queue.
	 */
	private Vector mTmpWaitingQueue = new Vector();
	private Vector mListeners = new Vector();
	/**
	 * Running LoadConfigTask threads keyed by profile name. While the table is non-empty, every
	 * new request is parked in mWaitingQueue.
	 */
	private Hashtable mThreadHashtable = new Hashtable();
	/**
	 * Maps a profile name to a Vector of the dequeued elements for that profile.
	 * addConfigObjectToTable fills it and cleanWorkingAreaConfigDispatcher drops the entry.
	 */
	private Hashtable mConfigObjectTable = new Hashtable();
	/**
	 * Names of profiles already reported as started, so each name gets a single "profile started"
	 * status until it is cleaned.
	 */
	private Vector mRunningProfileList = new Vector();
	private VLAutoConfigFrame mParentFrame;
	private ThreadGroup mConfigThreadGroup = new ThreadGroup("ConfigDispatchGroup");
	private Logger logger;	
	private IDiscoveryManager discoveryManager;
	
	public VLConfigDispatcher(VLAutoConfigFrame mFrame,IDiscoveryManager discoveryManager)
	{
	    mParentFrame = mFrame;
	    this.discoveryManager = discoveryManager;
	    logger = Logger.getLogger(VLConfigDispatcher.class.getName());
	    if (logger == null)   	
	    	System.out.println("HardwareSelectPanel: unable to initialize the logger");
	}

	public void run()
	{
		while (!bShutdown)
		{
			synchronized(this)
			{
				try
				{
					// Sleeps only when both queues are empty. The code wakes this thread with
					// interrupt() rather than notify(). An interrupt that arrives while the loop
					// is busy leaves the interrupt flag set, so the next wait() throws at once and
					// the wake-up is not lost.
					if ((mConfigQueue.size() == 0) && (mWaitingQueue.size() == 0))
					{
						wait();
					}
				}
				catch (InterruptedException iex)
				{
					// interrupt() is used to wake the dispatcher up
				}
			}
			if (bShutdown)
				break;

			VLConfigElement relevantObject = null;
			try
			{
				synchronized(this)
				{
					if(mConfigQueue.size() != 0){
						relevantObject = (VLConfigElement)mConfigQueue.remove(0);
					    // Recorded as soon as it is dequeued, so cleanWorkingAreaConfigDispatcher
					    // can find it when its load ends.
					    addConfigObjectToTable(relevantObject);
					}
				}
			}
			catch (Exception e)
			{
			}
			
			// With nobody waiting, the request either starts now or joins mWaitingQueue. continue
			// skips the final wait so that further items in mConfigQueue are drained.
			if ( (relevantObject != null) && (mWaitingQueue.isEmpty()) ) 
			{
				manageConfigObject(relevantObject, false);
				continue;
			}
						
			if (! mWaitingQueue.isEmpty()) 
			{
				// A new request joins the end of the waiting queue, behind older ones, which keeps
				// arrival order.
				if (relevantObject != null) 
				{
					synchronized (this) 
					{
								    mWaitingQueue.add(relevantObject);
								    logger.log(Level.INFO,"thread awakened... added profile - " + relevantObject.getProfileName() + " to mWaitingQueue: " );
							}    
					updateProfileInfo(VLConfigDispatchListenerInterface.PROFILE_QUEUED,relevantObject, Calendar.getInstance().getTime());		
				}
				synchronized(this) 
				{
							mTmpWaitingQueue = (Vector)mWaitingQueue.clone();
				}
								 
				// Waiting elements are offered in order. The first one that starts puts its task
				// into mThreadHashtable, so the rest stay parked. Example: waiting [A, B] and no
				// task running: A starts, B logs "element already in mWaitingQueue".
				for (int i = 0; i < mTmpWaitingQueue.size(); i++) 
				{
					relevantObject = (VLConfigElement) mTmpWaitingQueue.get(i);
					   
					manageConfigObject(relevantObject, true);
					  	    
				}
			} 
			// Sleeps until a finished task calls updateWaitingQueue or a new request arrives.
			synchronized(this)
			{
				try
				{
					wait();
				}
				catch (InterruptedException iex)
				{
					// interrupt() is used to wake the dispatcher up
				}
			}
		}
	}

	public void shutdown()
	{
		bShutdown = true;
		interrupt();
	}

	/**
	 * Called through a task's clearConfigDispatcher once that task has left mThreadHashtable. It
	 * wakes run() so it can retry mWaitingQueue.
	 */
	public void updateWaitingQueue()
	{
	   synchronized (this) {
	       interrupt();
	   }	
	}
	
	/**
	 * Starts the element only when mThreadHashtable is empty. Otherwise it parks the element and
	 * reports listener action 0, unless the element already came from the waiting queue.
	 */
	private synchronized void manageConfigObject(VLConfigElement relevantObject, boolean fromWaitingQueue) {
	    Calendar cal = Calendar.getInstance();
	    boolean mbProfileRunning;
	    logger.log(Level.INFO,"it's profile = "+ relevantObject.getProfileName());
	    
	    mbProfileRunning = !mThreadHashtable.isEmpty();
	    if(!mbProfileRunning){
		    mWaitingQueue.remove(relevantObject);
	       	updateConfiguration(relevantObject);
	       	logger.log(Level.INFO,"removed profile - " + relevantObject.getProfileName() + " from mWaitingQueue ");
	    } 
	    else {
		     if (!fromWaitingQueue) {
		        mWaitingQueue.add(relevantObject);
		        logger.log(Level.INFO,"added profile - " + relevantObject.getProfileName() + " to mWaitingQueue");
		        updateProfileInfo(VLConfigDispatchListenerInterface.PROFILE_QUEUED,relevantObject, cal.getTime());
		     } else 
		        logger.log(Level.INFO,"element already in mWaitingQueue");
		 }
	}
	
	private void updateConfiguration(VLConfigElement profileInfo) {
	    Vector _managElements = new Vector();
	    Calendar  cal = Calendar.getInstance();
	    Date date = cal.getTime();
	    LoadConfigTask mLoadConfigTask;

		if (profileInfo != null) {
			_managElements.add(profileInfo);
			logger.log(Level.INFO,profileInfo.getProfileName()+":: Start Time" + " : "+date.toString());

			// The task is named after the profile and registered before start(). Because of this,
			// its later removeThisThreadFromHashtable cannot run before the put and leave a stale
			// entry that would block every later profile.
			mLoadConfigTask = new LoadConfigTask(mConfigThreadGroup, mParentFrame,profileInfo);
			mThreadHashtable.put(profileInfo.getProfileName(),mLoadConfigTask);
			logger.log(Level.INFO," put thread = " + profileInfo.getProfileName() + " to mThreadHashtable");
			mLoadConfigTask.start();
		} else {
			logger.log(Level.INFO,"Unable to find a product for " + profileInfo.getProfileName());			
		}
	}
	
	/**
	 * The thread name equals the profile name passed to super() in the LoadConfigTask constructor,
	 * so this removes the same key that updateConfiguration put.
	 */
	public void removeThisThreadFromHashtable(LoadConfigTask finalTask){
	    synchronized(this){
	        logger.log(Level.INFO,"remove thread " + finalTask.getName() + " from mThreadHashtable");
	        mThreadHashtable.remove(finalTask.getName());
	    }
	}
	
	private void cleanListRunningProfiles(String profileName){
	    
	    if(mRunningProfileList.contains(profileName)){
	        logger.log(Level.INFO,"remove from mRunningProfileList profile " + profileName);
	        mRunningProfileList.remove(profileName);
	    }
	    else
	        logger.log(Level.INFO,"UNABLE remove from mRunningProfileList profile = " + profileName);
	}
	
	/**
	 * The first element of a profile creates its Vector, and later ones with the same name are
	 * appended to it.
	 */
	private void addConfigObjectToTable(VLConfigElement mConfigElement) {
	    Vector vecElements = new Vector();
	  
	    if (mConfigObjectTable.containsKey(mConfigElement.getProfileName())) {
	        vecElements = (Vector)mConfigObjectTable.get(mConfigElement.getProfileName());
	    }
		    vecElements.add(mConfigElement);
		    mConfigObjectTable.put(mConfigElement.getProfileName(),vecElements);
		    logger.log(Level.INFO,"added to table profile " + mConfigElement.getProfileName() + " (" + mConfigElement.getDetails() + " )");
	}
	
	/**
	 * Maps the result code to a status type and text: 1 gives 5 " successfully", 2 gives 6 " not
	 * successfully", 3 gives 6 " (canceled)", and any other code gives 3 with a blank.
	 */
	private void cleanWorkingAreaConfigDispatcher(VLConfigElement mConfigElement, int iSuccessfull) {
	    int mesType = 3;
	    String strResult = null;
	    
	    if (iSuccessfull == 1 ) {
	        mesType = 5;
	        strResult = " successfully";
	    }
	    else if (iSuccessfull == 2){
	        mesType = 6;
	        strResult = " not successfully";	        
	    }
	    else if(iSuccessfull==3){
	        mesType = 6;
	        strResult = " (canceled)";
	    }else
		strResult = " ";
	    
		synchronized (this) {
		    Vector vecElements = new Vector();
		    // If the profile is absent, for example after refreshConfigDispatcher or after a
		    // second finish for the same name, the method only logs and listeners get no action 2.
		    if (mConfigObjectTable.containsKey(mConfigElement.getProfileName())) {
		        vecElements = (Vector)mConfigObjectTable.get(mConfigElement.getProfileName());
		        updateProfileInfo(VLConfigDispatchListenerInterface.PROFILE_STOPPED,mConfigElement, Calendar.getInstance().getTime());
		        cleanListRunningProfiles(mConfigElement.getProfileName()); 
		        
		        vecElements.remove(mConfigElement);
		        // Removes the whole profile entry, including any other elements still listed under
		        // that name.
		        mConfigObjectTable.remove(mConfigElement.getProfileName());
			    logger.log(Level.INFO,"remove from mConfigObjectTable profile " + mConfigElement.getProfileName() + " (" + mConfigElement.getDetails() + " )");
			    mParentFrame.updateSystemStatusInfo(mConfigElement.getProfileName(),VLAutoConfigLogMessages.PROFILE_FINISHED+strResult,mesType);
		    }
		    else 
		        logger.log(Level.INFO,"Unable extract ConfigElement from mConfigObjectTable ");
		    
		}
	}
	
	
	/**
	 * Called by a task once its load really starts. It adds the name once and posts status type 4.
	 */
	public void updateListRunningProfiles(String mProfileName) {
	    synchronized(this) {
	        logger.log(Level.INFO,"update List Running Profiles for Profile ==> "+mProfileName);
	        if(!mRunningProfileList.contains(mProfileName)){
			    mRunningProfileList.add(mProfileName);
			    mParentFrame.updateSystemStatusInfo(mProfileName,VLAutoConfigLogMessages.STARTED_PROFILE,4);
	        }
	        else
	            logger.log(Level.INFO,"did not update List Running Profiles. Profile - " +mProfileName+" already existed.");
	    }
	}
	
	/**
	 * Queues the element, then interrupts the dispatcher so run() leaves its wait and picks it up.
	 */
	public void configEventCreated(int iAction, VLConfigElement configElement)
	{
	    logger.log(Level.INFO,"added profile = "+configElement.getProfileName()+" to queue.");	    
		synchronized(this)
		{
			mConfigQueue.add(configElement);
		}
		synchronized(this)
	    {
	        interrupt();
	    }
	}

	/**
	 * Clears the queues and the bookkeeping tables. Running LoadConfigTask threads are not
	 * touched, and their later removal and cleanup calls find nothing to remove.
	 */
	public void refreshConfigDispatcher() {
	    logger.log(Level.INFO,"refresh ConfigDispatcher");
	    
	    synchronized(this) {
	        if (!mConfigQueue.isEmpty())
	            mConfigQueue.removeAllElements();
	        
	        if (!mWaitingQueue.isEmpty())
	            mWaitingQueue.removeAllElements();
	        
	        if (!mRunningProfileList.isEmpty())
	            mRunningProfileList.removeAllElements();
	        
	        mThreadHashtable.clear();
	        mConfigObjectTable.clear();
	    }
	}
	public void registerConfigDispatchListener(VLConfigDispatchListenerInterface _listener)
	{
		mListeners.add(_listener);
	}

	public void unregisterConfigDispatchListener(VLConfigDispatchListenerInterface _listener)
	{
		mListeners.remove(_listener);
	}

	/**
	 * Forwards only action codes 0, 1 and 2. The call sites use 0 when a profile is parked, 1 when
	 * its task starts and 2 when it finishes.
	 */
	private void updateProfileInfo(int typeAction, VLConfigElement configElement, Date curDate) {
	    synchronized(this) {
		    if (typeAction == VLConfigDispatchListenerInterface.PROFILE_QUEUED || typeAction == VLConfigDispatchListenerInterface.PROFILE_STARTED || typeAction == VLConfigDispatchListenerInterface.PROFILE_STOPPED) {
				for (int iIndex = 0; iIndex < mListeners.size(); iIndex++) {
					((VLConfigDispatchListenerInterface) mListeners.get(iIndex)).profileAction(typeAction,configElement,curDate);
				}
			}
	    }
	}
	

	private void updateConfigInfo(int iInfoType, String szProfileName, int iProfileType, String szOutputUpdate)
	{
		for (int iIndex = 0; iIndex < mListeners.size(); iIndex++)
		{
			((VLConfigDispatchListenerInterface)mListeners.get(iIndex)).configAction(iInfoType,iProfileType, szProfileName, szOutputUpdate);
		}
	}

	/**
	 * Progress kinds come from the task: 0 for the minimum, 1 for the maximum, 2 for the current
	 * value. The element key lets listeners tell apart profiles.
	 */
	private void updateConfigProgress(int iProgressType, int iProfileType, String szProfileName, int iProgressValue, VLConfigElement configElement)
	{
		String profileKey = configElement.getKey();
		for (int iIndex = 0; iIndex < mListeners.size(); iIndex++)
		{
			((VLConfigDispatchListenerInterface)mListeners.get(iIndex)).configProgressUpdate(iProgressType, iProfileType, szProfileName, iProgressValue, profileKey);
		}
	}
	
	
	/**
	 * Runs one profile on its own thread in mConfigThreadGroup. It is also the listener
	 * VLConfigLoad reports back to and the target of command notifications.
	 */
	class LoadConfigTask extends Thread implements VLConfigLoadThreadListener,ILoadConfigTask {
		
		private VLAutoConfigFrame mMainFrame = null;
		private VLConfigElement mConfigElement = null;
		private QuasariaConfiguration myConfiguration;
		/**
		 * Count of non-macro elements whose notifications are still outstanding.
		 * updateNotification decrements it, and the profile counts as done at zero.
		 */
		private int numberManagedElementsWithoutMacro=-1;
		private boolean hasProfileConfiguration = false;
		private LoadConfigBuffer mLoadConfigBuffer = null;
		/**
		 * Overall result for element-only profiles: it starts at 1 and becomes 2 once any
		 * notification carries an action other than 4.
		 */
		private int loadCompletedWithResult = 1;
		
		public LoadConfigTask(ThreadGroup _tg, VLAutoConfigFrame _parentFrame,VLConfigElement _configElement) {
			super(_tg, _configElement.getProfileName());
			mMainFrame = _parentFrame;
			mConfigElement = _configElement;
			// May be null; a profile can consist of managed elements only, which
			// hasProfileConfiguration records.
			myConfiguration = _parentFrame.getConfigurationForProfile(_configElement.getProfileConfigurationName());
			if(myConfiguration != null){
			    hasProfileConfiguration = true;
			}
			setNumberManagedElementsWithoutMacros(_configElement);
			// The buffer thread is started here, before run(), so notifications from commands
			// launched in run() already have a consumer.
			mLoadConfigBuffer = new LoadConfigBuffer(this);
			mLoadConfigBuffer.start();
		}
		
		public void run() {
		    VLConfigLoad _loadConfig;
		    logger.log(Level.INFO,"upload profile - " +mConfigElement.getProfileName()+ " started.");
		    
		    // With neither a configuration nor managed elements nothing can run. The task posts
		    // status 6 and frees the dispatcher slot without reporting a start.
		    if ((myConfiguration == null) && (mConfigElement.getProfileManagedElements().isEmpty()))  
		    {
		        logger.log(Level.INFO,"upload profile - " +mConfigElement.getProfileName()+ " stopped." +
		        		"Error in retrieving configuration info(configuration = null and myDvlUidName is empty)");
		        mParentFrame.updateSystemStatusInfo(mConfigElement.getProfileName()," profile did not start. " +
		        		"Error in retrieving configuration.",6);
		        clearConfigDispatcher(this);
		        return;
		    }
		    
		    // From here the profile counts as started: its name goes into the running list once
		    // and listeners get action 1.
		    updateListRunningProfiles(mConfigElement.getProfileName());
		    updateProfileInfo(VLConfigDispatchListenerInterface.PROFILE_STARTED,mConfigElement,Calendar.getInstance().getTime());

		    launchProfileManagedElements();
			
		    // An element-only profile releases the dispatcher slot right after launching its
		    // commands. Its completion arrives later through updateNotification on the buffer
		    // thread.
		    if(myConfiguration == null){
		        clearConfigDispatcher(this);
		        return;
		    }

			_loadConfig = new VLConfigLoad(mMainFrame,mMainFrame.getSystemSettings().getSnmpCommunityStringsManager(),discoveryManager,this);
			int configFileType;
			configFileType = _loadConfig.getConfigurationFileLoadType(myConfiguration);
			
			// Type 0 means the loader did not recognise the configuration, so the task stops
			// without loading.
			if ((configFileType == 0)){
			    logger.log(Level.INFO,"profile - "+ mConfigElement.getProfileName() + " stopped. Unknown configuration type");
			    clearConfigDispatcher(this);
			    _loadConfig.destroy();
			    return;
			}
			
			// every configuration type except 1 needs the active hardware of the profile
			if ((myConfiguration == null) || (configFileType != 1))
			{
				// A non-empty result means some hardware of the profile is inactive, and the whole
				// load is abandoned.
				Vector unactiveElements = mMainFrame.getUnActiveHardListAndUpdateActiveHostIp(mConfigElement.getProfile().getHardware());

				if ((unactiveElements != null) && (unactiveElements.size() != 0)){
					logger.log(Level.INFO,"upload profile - " + mConfigElement.getProfileName() + " stopped." +
					"Error in retrieving active hardware");
		            mParentFrame.updateSystemStatusInfo(mConfigElement.getProfileName()," profile did not start. " +
		            "Error in retrieving active hardware.",6);
		            clearConfigDispatcher(this);
		            _loadConfig.destroy();
		            return;
		        }
				
				// Hands the loader its own Vector holding the profile's hardware.
				Vector loadElements = new Vector(mConfigElement.getProfileHardware());
				_loadConfig.startLoad(myConfiguration, loadElements);
			} else {
				_loadConfig.startLoad(myConfiguration,new Vector());
			}
			// Blocks until loadCompleted calls interrupt() on this task. If that already happened,
			// the pending interrupt flag makes wait() throw immediately.
			synchronized (this) {
				try {
					this.wait();
				} catch (InterruptedException iex) {
					logger.log(Level.INFO,"thread awakenned through interrupt");
				}
				catch(Exception ex) {
				    logger.log(Level.SEVERE,"thread has unexpected exception" + ex.getMessage());
				    logger.log(Level.SEVERE,"profile - "+ mConfigElement.getProfileName() + " stopped."  );
				    clearConfigDispatcher(this);
		            _loadConfig.destroy();
				    return;
				}
			}
			logger.log(Level.INFO,"upload profile - "+mConfigElement.getProfileName()+"("+mConfigElement.getShortDetails()+")"+" finished.");
			clearConfigDispatcher(this);
            _loadConfig.destroy();
		}
		
		
		private void launchProfileManagedElements(){
		    
		    Vector listElements = mConfigElement.getProfileManagedElements();
		    
		    if(listElements.isEmpty()){
		        logger.log(Level.INFO,"LoadConfigTask::Profile - " + mConfigElement.getProfileName()+" does not have elements for launch");
		        return;
		    }
		    
		    int numberMacroElements = launchMacroFromProfile();
		    
		    // When every element is a macro, nothing will report back. A profile without
		    // configuration is therefore finished here with result 1, since the counter in
		    // updateNotification would never reach zero.
		    if(numberMacroElements != listElements.size()){
			    for (int indexEl = 0; indexEl < listElements.size(); indexEl++){
			        ProfileManagedElement profileElement = (ProfileManagedElement)listElements.get(indexEl);
			        ManagedElement element = profileElement.getProfileManagedElement();
				    
				    if (element instanceof ManagedMacro) {
				        // macros were already launched by launchMacroFromProfile()
				        continue;
				    } else if (element instanceof Crosspoint) {
				        // Crosspoint and Dvl commands receive this task. Element types other than
				        // macros, crosspoints and Dvls are passed over.
				        AutoConfigExecuteCrosspointCommand cmd = new AutoConfigExecuteCrosspointCommand(this, (Crosspoint)element, mMainFrame.getSystemSettings(), mMainFrame.getCredentialManager());
				        cmd.doExecute();
				    } else if (element instanceof Dvl) {
				    	AutoConfigExecuteDvlCommand cmd = new AutoConfigExecuteDvlCommand(this, (Dvl)element, mMainFrame.getSystemSettings(), mMainFrame.getCredentialManager());
				        cmd.doExecute();
				    }
				}
		    }
		    else
		        if(!hasProfileConfiguration){
		            cleanWorkingAreaConfigDispatcher(mConfigElement ,1);
		        }
		}
		
		   private int launchMacroFromProfile(){     
		        
		        int count = 0;
		        Vector listElements = mConfigElement.getProfileManagedElements();
		        
			    for (int indexEl = 0; indexEl < listElements.size(); indexEl++){
			        ProfileManagedElement profileElement = (ProfileManagedElement)listElements.get(indexEl);
			        ManagedElement element = profileElement.getProfileManagedElement();
			        
			        if(element instanceof ManagedMacro){
			            // Macros go straight to the macro runner and are not counted as pending
			            // notifications.
			            mMainFrame.getMasterManager().getMacroRunner().execute(((ManagedMacro) element).getMacro());
			            count++;
			        }
			    }

			    return count;
		    }
		   
	
		   /**
		    * Removal comes before the wake-up, so manageConfigObject finds mThreadHashtable empty
		    * and can start the next waiting profile.
		    */
		   private void clearConfigDispatcher(LoadConfigTask loadConfigTask){
		       mMainFrame.getConfigDispatcher().removeThisThreadFromHashtable(loadConfigTask);
		       mMainFrame.getConfigDispatcher().updateWaitingQueue();
		    
		   }



        public void setLoadFrame(String szFrame) {
            
        }
        
        public void setLoadCard(String szCard) {
            
        }
        
        public void setLoadSlot(int iSlot) {
            
        }
        
        /**
         * The progress setters forward through the dispatcher with kinds 0, 1 and 2 respectively.
         */
        public void setMinProgressLevel(int iMin) {
      	 mMainFrame.getConfigDispatcher().updateConfigProgress(VLConfigDispatchListenerInterface.PROGRESS_MIN_VALUE, mConfigElement.getProfileType(), mConfigElement.getProfileName(), iMin,mConfigElement);
        }

        public void setMaxProgressLevel(int iMax) {
      	 mMainFrame.getConfigDispatcher().updateConfigProgress(VLConfigDispatchListenerInterface.PROGRESS_MAX_VALUE, mConfigElement.getProfileType(), mConfigElement.getProfileName(), iMax, mConfigElement);
        }

        public void setProgressLevel(int iValue) {
      	 mMainFrame.getConfigDispatcher().updateConfigProgress(VLConfigDispatchListenerInterface.PROGRESS_PRESENT_VALUE, mConfigElement.getProfileType(), mConfigElement.getProfileName(), iValue,mConfigElement);
        }

        public void setLoadComponents(String szFrame, String componentIdentifier, int iSlot, String szInstance) {
            StringBuffer szMsgBuff = new StringBuffer();
            
            // A slot of -1 means the component is identified by a label rather than a card slot.
            if (iSlot != -1){
               szMsgBuff.append("starting configuration load for profile " + mConfigElement.getProfileName() + " on frame " + szFrame + ", card " + componentIdentifier + " in slot " + iSlot);
            }
            else{
               szMsgBuff.append("starting configuration load for profile " + mConfigElement.getProfileName() + " on frame " + szFrame + ", label identifier " + componentIdentifier);
            }
            
            if (szInstance != null){
               szMsgBuff.append(" for channel " + szInstance);
            }

      	 updateConfigInfo(VLConfigDispatchListenerInterface.CONFIG_OUTPUT, mConfigElement.getProfileName(), 
                               mConfigElement.getProfileType(), szMsgBuff.toString());
      	 // The same text also goes to the system status buffer as type 7.
      	 mMainFrame.getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer(szMsgBuff.toString(),7);
      	 
        }

        public void setStatus(String szStatus) {
      	 updateConfigInfo(VLConfigDispatchListenerInterface.CONFIG_OUTPUT, mConfigElement.getProfileName(), 
                               mConfigElement.getProfileType(), szStatus);
        }

        public void loadCompleted(int iSuccessfull, String szCompletionMsg) {
      	 Calendar cal = Calendar.getInstance();  	 
      	 String szMsgMain = VLAutoConfigLogMessages.CONFIGURATION_LOAD_FOR_PROFILE;
      	 String msFullMsg;
      	 String mCompletedMsg;
      	 
      	 // Code 1 is success, code 2 is failure with an optional element list in szCompletionMsg,
      	 // and any other code is treated as canceled.
      	 if (iSuccessfull ==1){
      	     msFullMsg = (szMsgMain + mConfigElement.getProfileName() + "(" +mConfigElement.getDetails() + ")"+ " completed successfully.");
      	     mCompletedMsg = (szMsgMain + mConfigElement.getDetails() + " completed successfully.");
      	 }
      	 else if (iSuccessfull == 2){
              String strParameters = getStringParameters(szCompletionMsg);
              
              // When no list can be parsed, the failure message drops the element list.
              if(strParameters!=null){//it means that we received a list of parameters 
                  msFullMsg = (szMsgMain + mConfigElement.getProfileName()+ "("+ mConfigElement.getDetails()+ ")"+ " completed not successfully for elements: " + strParameters);
              }
              else
                  msFullMsg = (szMsgMain + mConfigElement.getProfileName()+ "("+ mConfigElement.getDetails()+ ")"+ " completed not successfully ");
          
          mCompletedMsg = (szMsgMain + mConfigElement.getDetails() + " completed not successfully.");
      	 } 
      	 else{
      	     msFullMsg = (szMsgMain + mConfigElement.getProfileName() + "("+ mConfigElement.getDetails()+ ")" + " canceled. ");
      	     mCompletedMsg = (szMsgMain + mConfigElement.getDetails() + " canceled.");
      	 }
      	 
      	updateConfigInfo(VLConfigDispatchListenerInterface.CONFIG_OUTPUT,mConfigElement.getProfileName(),
                 		 mConfigElement.getProfileType(), msFullMsg);
      	 
      	 
      	 mMainFrame.getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer(mCompletedMsg,7);
      	 
      	 // Sent to the RMI server for every type 2 profile, and for a type 1 profile only when its
      	 // completion message setting is 1.
      	 if (((mConfigElement.getProfileType() == 1) && (mConfigElement.getCompletionMessage() == 1)) ||
      	    (mConfigElement.getProfileType() == 2)){
      	      mMainFrame.sendMessageToRMIServer(cal.getTime(), mConfigElement.getProfileName(), mCompletedMsg, 7);
      	 }
      	     
      	 
      	 // Cleanup comes before the wake-up, so listeners see action 2 before run() frees the
      	 // dispatcher slot.
      	 cleanWorkingAreaConfigDispatcher(mConfigElement,iSuccessfull);
      	 
      	 // This is the task's own Thread.interrupt(), which releases the wait() in run().
      	 interrupt();	  
        }
        
        /**
         * Per-element report from the managed-element commands. It follows the same listener,
         * status-buffer and RMI rules as loadCompleted, but does no cleanup and no wake-up.
         */
        public void loadCompletedForElementOnly(String mCompletedMsg){
            
            System.out.println("loadCompletedForElementOnly() msg = "+mCompletedMsg);
         	Calendar cal = Calendar.getInstance();  	 
         	
         	updateConfigInfo(VLConfigDispatchListenerInterface.CONFIG_OUTPUT,mConfigElement.getProfileName(),
                 		 mConfigElement.getProfileType(), mCompletedMsg);
         	mMainFrame.getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer(mCompletedMsg,7);
         	
         	if (((mConfigElement.getProfileType() == 1) && (mConfigElement.getCompletionMessage() == 1)) ||
           	    (mConfigElement.getProfileType() == 2)){
           	      mMainFrame.sendMessageToRMIServer(cal.getTime(), mConfigElement.getProfileName(), mCompletedMsg, 7);
           	 }  
        }
        
		/**
		 * Turns newline-terminated "name,group" lines into readable text. Example: "a,b\nc,d\n"
		 * gives " Component Name: a, Component Group b;\n Component Name: c, Component Group
		 * d;\n". It returns null for empty input, for an empty line or for a line with no comma.
		 */
		private String getStringParameters(String szParameters){
        
		    StringBuffer paramList = new StringBuffer();
            int allLength = szParameters.length();
            
            if(allLength==0)
                return null;
            
            int curLength = 0;
            int firstIndex = 0;
            String curParameter = null;
            String tmpParameters = szParameters;
            
            // each line has the form "name,group"
            while(tmpParameters.length() != 0){
                
					curLength = tmpParameters.indexOf("\n");
					
					if(curLength == 0)
						return null;
					
					curParameter = tmpParameters.substring(0, curLength);
					
					if(curParameter != null){
					    
					    if(curParameter.indexOf(",") == -1){
					        System.out.println("!!!! VLConfigDispatcher - LOAD_UNSUCCESFULL:"+szParameters);
					        return null;
					    }
					        
					  String curName = curParameter.substring(0,curParameter.indexOf(","));
					  
					  String curGroup = curParameter.substring(curParameter.indexOf(",")+1, curLength);
					  paramList.append(" Component Name: " +curName+", "+"Component Group "+curGroup+";\n");  
					}
					
					// firstIndex is the offset into the original string, and +1 skips the newline.
					// In the example, it is 4 after "a,b" and 8 after "c,d", which leaves an empty
					// remainder and ends the loop.
					firstIndex = firstIndex + curLength + 1;
					tmpParameters = szParameters.substring(firstIndex, allLength);
            
            }
            
            return paramList.toString();        
		}
	    
	    /**
	     * Hands the event to the buffer thread, so the counting and reporting in
	     * updateNotification run there and not on the calling command's thread.
	     */
	    public void notificationFromExecuteCommand(LogEvent mBufferClass){
	        mLoadConfigBuffer.addNotificationToBuffer(mBufferClass);
	    }
	    
	    /**
	     * Example: a profile without configuration has two crosspoints, and their events carry
	     * actions 4 and 5. The counter goes 2 to 1 to 0, the result turns 2 on the second event,
	     * and cleanup then reports " not successfully" with type 6. When a configuration exists,
	     * cleanup is left to loadCompleted.
	     */
	    private void updateNotification(LogEvent mBufferClass){
	       synchronized(this){
	           updateNumberNotifications();
	           loadCompletedForElementOnly(mBufferClass.getProfileDetails());
	           
	           if(mBufferClass.getProfileAction()!=4)
	               loadCompletedWithResult = 2;
	           
	           if(isProfileFinished() && !hasProfileConfiguration)
	        	   	cleanWorkingAreaConfigDispatcher(mConfigElement,loadCompletedWithResult);
	       }	       
	    }
	    
	    /**
	     * Counts entries of getProfileManagedElements() that do not hold a ManagedMacro.
	     * Macros produce no notifications, so they are left out.
	     */
	    private void setNumberManagedElementsWithoutMacros(VLConfigElement mConfigElement){
	        int i, count = 0;
	        
	        for(i=0;i<mConfigElement.getProfileManagedElements().size();i++){
	            ManagedElement element = ((ProfileManagedElement)mConfigElement.getProfileManagedElements().get(i)).getProfileManagedElement();
	            if (!(element instanceof ManagedMacro))
	                count++;
	        }
	        
	        numberManagedElementsWithoutMacro = count;
	    }
	    
	    private void updateNumberNotifications(){
	        numberManagedElementsWithoutMacro--;
	    }
	    
	    private boolean isProfileFinished(){
	        return (numberManagedElementsWithoutMacro == 0);
	    }
	    
	    /**
	     * FIFO of LogEvents drained one at a time on its own thread into updateNotification. Like
	     * the dispatcher, it is woken with interrupt().
	     */
	    class LoadConfigBuffer extends Thread{
	         private boolean mbShutdown = false;
	         private Vector actionBuffer;
	         private LoadConfigTask loadConfigTask;
	         public LoadConfigBuffer(LoadConfigTask loadConfigTask){
	            this.loadConfigTask = loadConfigTask;
	            actionBuffer = new Vector();
	         }
	         
	         
	         public void run(){
	             LogEvent bufferClass;
	             
	             while(!isShutdown()){
	                 synchronized(this){
	                     if(actionBuffer.size()==0){
	                         try{
	                             wait();
	                         }
	                         catch(InterruptedException ex){
	                             System.out.println("LoadConfigBuffer::interrupted out of wait");
	                         }
	                     }
	                 }

	                 if(isShutdown()){
	                     break;
	                 }
	                 
	                 // Checks again because an interrupt can wake the thread when no event is
	                 // waiting.
	                 synchronized(this){
	                     if(actionBuffer.size()==0)
	                         continue;
	                     else{
	                         bufferClass = (LogEvent)actionBuffer.remove(0);
	                     }
	                 }

	                 // Null entries are skipped, so they do not reach updateNotification or change
	                 // the pending count.
	                 if(bufferClass == null){
	                 	System.out.println("LoadConfigBuffer - retrieved null parameter off buffer");
	                     continue;
	                 }
	                 loadConfigTask.updateNotification(bufferClass);
	             }
	             
	             System.out.println("LoadConfigBuffer - shutdown");            
	         }

	         public void addNotificationToBuffer(LogEvent bufferClass) {
	             synchronized (this) {
	            	 	actionBuffer.add(bufferClass);
	            	 	System.out.println("addNotificationToBuffer:: add notification = " + bufferClass.getProfileDetails());
	            	 	interrupt();
	             }
	         }
	         
	         public void shutdown(){
	             synchronized(this){
	                 mbShutdown = true;
	             }
	             interrupt();
	         }
	         
	         /**
	          * Reads the flag under the same monitor that shutdown() uses to set it.
	          */
	         private boolean isShutdown(){
	             boolean mbShutdown;
	             synchronized(this){
	                 mbShutdown = this.mbShutdown;
	             }
	             
	             return mbShutdown;
	         }
         
	    }
	    
	}
}
