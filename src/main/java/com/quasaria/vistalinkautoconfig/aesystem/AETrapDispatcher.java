/*
 * Watches the alarm trap log and turns newly logged traps into profile configuration events. The
 * remote alarm service calls serverLogUpdated, which queues the trap id and wakes the run loop.
 * The loop takes one id at a time and reads every traplog row after the last handled id up to that
 * id. It matches each row against the nested trap table held by the AEInfoDBCoordinator, and hands
 * each matched profile whose hardware check passes to the frame's config dispatcher. Correction
 * callbacks read only the one row and match it through its trap link in the trapdata table; the
 * queue and the watermark are shared between callbacks and the worker thread under this object's
 * monitor.
 */
package com.quasaria.vistalinkautoconfig.aesystem;

import com.quasaria.discovery.IDiscoveryManager;
import com.quasaria.prod.dbmanager.ConnectionManager;
import com.quasaria.prod.evertzprofiles.ProfileManagerInterface;
import com.quasaria.prod.interfaces.RemoteClientCallbackInt;
import com.quasaria.prod.model.HardwareElement;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.prod.stubs.client.listeners.VLRemoteAlarmListener;
import com.quasaria.prod.util.IRMIServerConnector;
import com.quasaria.vistalinkautoconfig.VLAutoConfigFrame;
import com.quasaria.vistalinkautoconfig.VLAutoConfigLogMessages;
import com.quasaria.vistalinkautoconfig.configdispatch.VLConfigElement;

import java.rmi.RemoteException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

public class AETrapDispatcher extends Thread implements 
															VLRemoteAlarmListener
	{
		/**
		 * Set by shutdown; the run loop tests it after each wake-up and before taking the next id.
		 */
		private boolean 				bShutdown = false;
		/**
		 * FIFO of trap ids boxed as Integer, filled by serverLogUpdated and drained one id per
		 * pass by run; every access is inside synchronized(this).
		 */
		private Vector 					mAeTrapActionQueue = new Vector();
		private VLAutoConfigFrame 		mParentFrame;
		private AEInfoDBCoordinator 	mInfoDbCoordinator = null;
		/**
		 * Highest traplog event id already turned into config events, so the next fetch reads only
		 * rows above it; seeded with the log's maximum at construction and reset to 0 by
		 * serverLogRefresh.
		 */
		private int 					miLastTrapID = 0;
		/**
		 * Maximum traplog event id seen at construction; correction callbacks for events at or
		 * below it are ignored, so alarms logged before startup do not trigger profiles.
		 */
		private int 					miStartTrapId =  0;
		private boolean 				mbDebug = false;
		/**
		 * Makes the first initInfoDbCoordinator call run initCoordinator and any later call run
		 * reinitCoordinator.
		 */
		private boolean					mbSystemInitiated = false;
		private SimpleDateFormat 		timeFormat = new SimpleDateFormat("HH:mm:ss");	
		
		private IRMIServerConnector rmiServerConnector;
		private ProfileManagerInterface profileManager;
		private Logger logger;
		
			
		/**
		 * Seeds both the start id and the last handled id from MAX(event_ID), so rows already in
		 * traplog count as handled; with an empty table or a failed query both stay 0. The
		 * coordinator is built before the ids are read and initialised after they are set.
		 */
		public AETrapDispatcher( VLAutoConfigFrame mFrame,
								 IRMIServerConnector rmiServerConnector,
								 IDiscoveryManager discoveryManager,
								 ProfileManagerInterface profileManager)
		{
			
			mParentFrame = mFrame;
			this.rmiServerConnector = rmiServerConnector;
			this.profileManager = profileManager;
			
			logger = Logger.getLogger( AETrapDispatcher.class.getName() );
			if ( logger == null )
			{
				System.out.println("AETrapDispatcher: unable to initialize the logger");
			}

			mInfoDbCoordinator = new AEInfoDBCoordinator( profileManager, discoveryManager );			
			miStartTrapId =  initTrapDispatcher();
			logger.log( Level.INFO, "AETrapDispatcher - lastHandlingTrapId = " +  miStartTrapId);
			setLastHandlingTrapId( miStartTrapId);
			initInfoDbCoordinator();
		}
				 
		/**
		 * Returns the largest event id in traplog, or 0 when the query fails or MAX yields SQL
		 * NULL on an empty table (JDBC getInt maps NULL to 0); errors are printed, not thrown.
		 */
		public int initTrapDispatcher()
		{	 
 								
			int tmp_trap_id = 0;
			
			try
			{
				ResultSet rsTraps = 
						ConnectionManager.getInstance().getSqlConnObject().getResultSet("SELECT MAX(event_ID) FROM traplog;");

				if ( rsTraps.next() )
					tmp_trap_id = rsTraps.getInt(1);
				else
					tmp_trap_id = 0;
				
				//clean up
				rsTraps.close();						
			}
			catch( SQLException sqle )
			{			
				sqle.printStackTrace();
			}
			catch( Exception ex )
			{
				System.out.println(ex.getMessage());
			}
			logger.log( Level.INFO, "AETrapDispatcher - last trap_Id = " +  tmp_trap_id);
			return tmp_trap_id;				 
		}
			

		/**
		 * Blocks while the queue is empty, then takes the oldest id in a second locked block, so
		 * the database and profile work runs without holding the lock against serverLogUpdated.
		 * Example: last handled is 100 and id 103 arrives, rows 101 to 103 are matched, then last
		 * handled becomes 103; a later 102 fails the comparison and is dropped.
		 */
		public void run()
		{
			int trap_id;

			while( !bShutdown ) 
			{
				synchronized (this)
    			{					
       				try
       				{
       					if ( mAeTrapActionQueue.size() == 0 )
       					{
       						// Woken by serverLogUpdated's notifyAll, by fireEvent's notify or by
       						// shutdown's interrupt; the exception is swallowed and the shutdown
       						// flag is tested next.
       						wait(); 
       					}
       				}
       				catch(InterruptedException iex) 
					{
						
					}
    			}
    			if ( mbDebug ) printDebugMessage("processing loop");
							
				if ( bShutdown ) 
					break;
				
				// Stays 0 when the queue emptied between the two locked blocks or the wake came
				// from fireEvent with nothing queued.
				trap_id  =0;
				
				try 
				{
					synchronized (this) 
					{
						if ( mAeTrapActionQueue.size() != 0 ) 
						{			
							trap_id = ((Integer)mAeTrapActionQueue.remove(0)).intValue();
						}
					}
				} 
				catch (Exception e) {}

				logger.log( Level.INFO, "AETrapDispatcher -  receive trap_id = " +  trap_id);
				logger.log( Level.INFO, "AETrapDispatcher -  last trap_id    = " +  getLastHandlingTrapId());

				// Only ids above the last handled one are processed. When both are 0 the range
				// query asks for event_id > 0 AND event_id <= 0, finds no rows, and nothing is
				// sent.
				if ( trap_id > getLastHandlingTrapId() || (trap_id == 0 && getLastHandlingTrapId() == 0))
				{
					Vector vecProfiles = getProfilesForThisTrap(trap_id, false);	
					
					if ( vecProfiles != null)
					{				 		
						for( int k=0; k<vecProfiles.size(); k++)
						{	
							Profile profile = (Profile)vecProfiles.get(k);
									
							VLConfigElement relevantObject = new VLConfigElement( profile,
									mParentFrame.getConfigurationForProfile( profile.getProfileConfigurationName()) );	
							
							logger.log( Level.INFO, "AETrapDispatcher - send to the config dispatcher the profile: " +
									relevantObject.getProfileName() );
				
							// Event type 1 carries the profile and the configuration named by the
							// profile; one call is made per matched profile.
							mParentFrame.getConfigDispatcher().configEventCreated(1, relevantObject );					
						}
					}
					// Advances the watermark even when no profile matched, so the same rows are
					// not read again.
					setLastHandlingTrapId( trap_id );
				}
			}
			if ( mbDebug ) printDebugMessage("shutdown");			
		}
		  
		/**
		 * The flag is set before the interrupt so the interrupted wait sees it and the loop exits.
		 */
		public void shutdown()
		{
			bShutdown = true;
			interrupt();
		}
		/**
		 * Adds this object as a listener on the server's remote client; when no client is
		 * available it prints a message and returns without registering.
		 */
		public void registerAlarmListener() throws RemoteException 		
		{	
			RemoteClientCallbackInt remoteClient = rmiServerConnector.getRemoteClient();
			if (remoteClient != null)
			{
				remoteClient.addRemoteClientListener(this);
			}
			else
			{
				System.out.println("AETrapDispatcher - unable to retrieve remote client to register with");
			}
		}
		public void unregisterAlarmListener() throws RemoteException
		{		
			rmiServerConnector.getRemoteClient().removeRemoteClientListener( this);
		}
		
		public AEInfoDBCoordinator getAEInfoDBCoordinator()
		{
			return mInfoDbCoordinator;
		}
		/**
		 * Wakes one waiting thread without queuing an id; run then carries trap_id 0, which is
		 * only acted on when the last handled id is also 0.
		 */
		public void fireEvent()
		{		
			synchronized (this)
			{
				notify();
			}	
		}
				
		private int getLastHandlingTrapId()
		{
			return miLastTrapID;
		}

		public synchronized void setLastHandlingTrapId( int lastTrapFromDB )
	    {
	    	miLastTrapID = lastTrapFromDB;
	    }

		public synchronized void setStartHandlingTrapId( int lastTrapFromDB )
	    {
			miStartTrapId = lastTrapFromDB;
	    }

	    private int getStartHandlingTrapId()
		{
			 return miStartTrapId;
		}
				
		/**
		 * Builds the list of profiles to start for one trap: normal traps read every row in (last
		 * handled, id], corrections read only the row with that id. Returns null when no rows were
		 * found or the coordinator's trap table is empty, otherwise a possibly empty list holding
		 * only profiles whose hardware check gave no messages. A profile that fails is reported
		 * through updateSystemStatusInfo at level 3, first with a fixed text and then once per
		 * message.
		 */
		private Vector getProfilesForThisTrap( int  lastTrapIdFromDB, boolean corSetting )
		{
			if ( mbDebug ) printDebugMessage("Try to find  profile for trap_id = " + lastTrapIdFromDB);
			
			Vector listVerificationMessages = null;
			Vector presentTrapsFromTraplog = null;
			Vector listProfiles = new Vector();			 
			Vector mAETrapPerformerObjects = null;
			
			if ( !corSetting )
				presentTrapsFromTraplog = putTrapFromTraplogOnVector( lastTrapIdFromDB );
			else
				presentTrapsFromTraplog = getCorTrap( lastTrapIdFromDB ); 
												
			if ( presentTrapsFromTraplog.isEmpty() )
			{
				return null;
			}
					 
			Hashtable tbl_allTrapsAutoConfigSystem = 
										mInfoDbCoordinator.getAllTrapsTable();

			if (tbl_allTrapsAutoConfigSystem.isEmpty())
			{
				if ( mbDebug) printDebugMessage("autoconfig_alarmprofile DB is empty().");				
				return null;
			}
			
			if ( mbDebug) printDebugMessage("check trap performer object for lastTrapIdFromDB = "
															+lastTrapIdFromDB + " in table_allTrapsAutoConfigSystem");			
			
			mAETrapPerformerObjects  =
							checkTrapsParameters(presentTrapsFromTraplog, tbl_allTrapsAutoConfigSystem, corSetting );

			if ( mAETrapPerformerObjects != null && !mAETrapPerformerObjects.isEmpty())
			{
			 	for ( int i=0; i < mAETrapPerformerObjects.size(); i ++)
			 	{
			 		AETrapPerformerElement mTrapPerformerObject =
			 							 (AETrapPerformerElement)mAETrapPerformerObjects.get(i);

					// The matched element only names the profile; the full Profile comes from the
					// profile manager's graph.
					Profile mProfile = 	profileManager.getProfileGraph().
														getProfile(mTrapPerformerObject.getProfileName());			 									 			
					
					
					// A null or empty result means the profile's hardware passed the check and the
					// profile may be started.
					listVerificationMessages = 
		 				mParentFrame.getUnActiveHardListAndUpdateActiveHostIp(mProfile.getHardware());

					if  ( listVerificationMessages == null ||  listVerificationMessages.isEmpty() )
					{
	 					listProfiles.add( mProfile );
	 					if ( mbDebug ) printDebugMessage("(AETrapDispatcher) Added Profile: " + mTrapPerformerObject.getProfileName() + " to vector (listProfiles)");
					}
	 				else
	 				{
	 				mParentFrame.updateSystemStatusInfo( mTrapPerformerObject.getProfileName(),
							VLAutoConfigLogMessages.UNABLE_TO_START_PROFILE, 3 );
					if ( !listVerificationMessages.isEmpty() )
					{
						for ( int k=0; k < listVerificationMessages.size(); k ++)
						{
							String mVerifyMessage = (String)listVerificationMessages.get( k );
							mParentFrame.updateSystemStatusInfo( mTrapPerformerObject.getProfileName(),
									mVerifyMessage, 3 );	 						
						}
					}			 				
	 				}
				}
			}
			else
			{
				if ( mbDebug ) printDebugMessage("trap performer object for trap_id = " +
										lastTrapIdFromDB +" did not find in table_allTrapsAutoConfigSystem ");
			}
			
			return listProfiles; 
		}
			
	
		/**
		 *
		 * @brief       put the traps from traplog whose event_id is above the
		 *              last handled trap id and up to mLastTrapIdFromDB
		 *              to Vector presentTraps.
		 *
		 * @param      mLastTrapIdFromDB    the maximum value of event_id
		 * @return                          presentTraps.
		 */
		private Vector putTrapFromTraplogOnVector( int mLastTrapIdFromDB )
		{
			Vector 				presentTraps = new Vector();
			AETrapPerformerElement 	alarmConfigTrapProduct;
			ResultSet 			rsAlarmsFromDB;

			if ( mbDebug) 
			{
				System.out.println("SELECT * FROM traplog WHERE event_id > " +
							 		getLastHandlingTrapId() + " AND " +
							 		"event_id <= " + mLastTrapIdFromDB);						
			}			
			
			try
			{
				// The lower bound is the last handled id at query time, so already handled rows
				// are excluded and the triggering id is included.
				rsAlarmsFromDB = 
							ConnectionManager.getInstance().getSqlConnObject().getResultSet
											("SELECT * FROM traplog WHERE event_id > " +
											 getLastHandlingTrapId() + " AND " +
											 "event_id <= " + mLastTrapIdFromDB + " ;");
				while( rsAlarmsFromDB.next())
				{
					// Column 5 is the IP, 6 the slot, 14 the id used as the trap key, 7 the
					// product text label and 4 the custom event description; product id and
					// profile name are left as 0 and empty because only the key fields and the
					// description are read later.
					alarmConfigTrapProduct = 
										new AETrapPerformerElement( rsAlarmsFromDB.getString( 5 ),
																			  0,
																			  rsAlarmsFromDB.getInt( 6 ),
																			  rsAlarmsFromDB.getInt( 14 ),
																			  rsAlarmsFromDB.getString( 7 ),
																			  "",
																			  rsAlarmsFromDB.getString( 4 ));
					if ( mbDebug )
							printDebugMessage(" putTrapFromTraplogOnVector with trap_id = " + rsAlarmsFromDB.getInt( 14 ));
					presentTraps.add( (Object)alarmConfigTrapProduct );
				}
				//clean up
					rsAlarmsFromDB.close();
			}
			catch( SQLException sqle )
			{
				sqle.printStackTrace();
			}
			return presentTraps;
		}
		
		/**
		 * Reads only the row whose event_id equals the corrected event, with the same column
		 * mapping as putTrapFromTraplogOnVector; returns an empty vector when no row matches or
		 * the query fails.
		 */
		private Vector getCorTrap( int mLastTrapIdFromDB )
		{
			Vector 				presentTraps = new Vector();
			AETrapPerformerElement 	alarmConfigTrapProduct;
			ResultSet 			rsAlarmsFromDB = null;

			try
			{
				rsAlarmsFromDB = 
						ConnectionManager.getInstance().getSqlConnObject().getResultSet
										("SELECT * FROM traplog WHERE event_id=" +
										 mLastTrapIdFromDB  + " ;");

				while( rsAlarmsFromDB.next() )
				{
					alarmConfigTrapProduct = new AETrapPerformerElement( rsAlarmsFromDB.getString( 5 ),
																			  0,
																			  rsAlarmsFromDB.getInt( 6 ),
																			  rsAlarmsFromDB.getInt( 14 ),
																			  rsAlarmsFromDB.getString( 7 ),
																			  "",
																			  rsAlarmsFromDB.getString( 4 ));
					presentTraps.add( (Object)alarmConfigTrapProduct );
				}
				rsAlarmsFromDB.close();
			}
			catch( SQLException sqle )
			{
				sqle.printStackTrace();
			}

			return presentTraps;
		}


		/**
		 * Looks each traplog row up in a three level table: product text label, then the IP and
		 * slot string, then an Integer id whose value is a Vector of AETrapPerformerElement
		 * entries naming profiles. Example: label X, key H:3 and id 42 resolve as
		 * table.get(X).get(H:3).get(42). For corrections the last level is keyed by the trap link
		 * from trapdata instead of the row's own id. The elements found for all rows are returned
		 * together, and a miss at any level adds nothing for that row.
		 */
		private Vector checkTrapsParameters( Vector presentTrapsFromTraplog,
													  				Hashtable presentTrapsAutoConfigSystem, boolean mCorSetting )
		{
			Vector  						vecObjects = new Vector();
			AETrapPerformerElement 		dataFromTrapLog = null;
			 		
			for (int i=0; i < presentTrapsFromTraplog.size(); i++)
			{
				
				dataFromTrapLog = (AETrapPerformerElement)presentTrapsFromTraplog.get( i );
				
				String trapProductType	= dataFromTrapLog.getProduct_Key(); 
				String trapIpKey				= dataFromTrapLog.getIp_Slot_Key();				
				int		 trapID						=	dataFromTrapLog.getID_Key(); 
				
				Hashtable m_tblTrapData_ID = new Hashtable();
				Hashtable m_tblTrapData_IPandSlot = null;
				if (presentTrapsAutoConfigSystem.containsKey( trapProductType ) )
				{
					if ( mbDebug) printDebugMessage("checkTrapsParameters() - containsKey(trapProductType) = " +
								trapProductType.toString()  +
								"; trapIpKey = " + trapIpKey +"; trapID = " + trapID);
					m_tblTrapData_IPandSlot  =
								(Hashtable) presentTrapsAutoConfigSystem.get( trapProductType );
										
					if ( m_tblTrapData_IPandSlot != null &&
							 m_tblTrapData_IPandSlot.containsKey(trapIpKey) )
					{							
						// (TRIPLE CHECK) from MAP m_tblTrapData
						m_tblTrapData_ID  =
							(Hashtable) m_tblTrapData_IPandSlot.get(trapIpKey);	

						if ( !m_tblTrapData_ID.isEmpty())
						{ 																	 
							if ( !mCorSetting )
							{
								if ( m_tblTrapData_ID.containsKey( new Integer(trapID) ))								
									vecObjects.addAll( 
										(Vector) m_tblTrapData_ID.get( new Integer( trapID )));									
							}
							else//corSetting
							{
									// A link of 0 means no trapdata row matched, so no lookup is
									// made.
									int trapLinkThisTrap = getTrapLink( dataFromTrapLog );
									if ( trapLinkThisTrap != 0	&& m_tblTrapData_ID.containsKey( new Integer(trapLinkThisTrap)))
										vecObjects.addAll( (Vector) m_tblTrapData_ID.get( new Integer(trapLinkThisTrap)));									
							}	
						}
					}
				}
			}
			
			if ( mbDebug)
				if ( !vecObjects.isEmpty() )
				printDebugMessage("found trap(s) through present Traps AutoConfigSystem.");

			return vecObjects;                                   	
		}
	
		/**
		 * Returns the trapdata_trapLink column of the trapdata row with this trap id and custom
		 * description. When several rows match the last one read wins; 0 is returned when none
		 * match or the query fails.
		 */
		private int getTrapLink( AETrapPerformerElement _dataFromTrapLog  )
		{
			int trapLinkFromDb =0;
			ResultSet queryTrapEvents;
			try
			{
				String resultString = "Select trapdata_trapId,trapdata_desc,trapdata_customdesc,"
															+ "trapdata_trapLink,trapdata_loggingstatus from trapdata where (trapdata_trapId=" +
															_dataFromTrapLog.getTrapID() +
					 										") AND trapdata_customdesc='" +
					 										escapeSqlLiteral( _dataFromTrapLog.getEventDesc() ) + "';";

				queryTrapEvents = ConnectionManager.getInstance().getSqlConnObject().getResultSet(resultString);

				while ( queryTrapEvents.next() )
				{
					trapLinkFromDb = queryTrapEvents.getInt( 4 );
				}
				queryTrapEvents.close();
																		
			}
			catch ( SQLException jse )
			{
				jse.printStackTrace();
			}
			return trapLinkFromDb;
		}

		// doubles single quotes so the value stays inside its SQL string literal
		private static String escapeSqlLiteral( String value )
		{
			if ( value == null )
				return null;
			return value.replace( "'", "''" );
		}
		
		/**
		 * Prefixes the message with the current time in HH:mm:ss from the shared formatter.
		 */
		private void printDebugMessage( String szMessage )
		{
			Date today = new Date();																										
			String startTime  = timeFormat.format( today );
			System.out.println(startTime +" - AETRAPDISPATCHER -  "+szMessage );
		}
				
		/**
		 * Runs on the remote callback's thread and only queues the id and wakes the worker, so the
		 * caller does not wait on the database; severity and hardware are not read.
		 */
		public void serverLogUpdated( int iSeverity, int iTrapID,
																	 HardwareElement hardware )
		{
			
			if (mbDebug) printDebugMessage( " serverLogUpdated with trap_id = "+ iTrapID);

			synchronized(this)
			{					
				mAeTrapActionQueue.add(new Integer(iTrapID));
			}
			
			synchronized (this)
    		{
    			notifyAll();
    		}
		}

		/**
		 * Acknowledgement updates do not affect configuration and are ignored.
		 */
		public void serverLogAckUpdated( int iEventId, boolean bAckSetting,
																						String szUser, long lAckDate, long lAckTime )
		{
		}

		public void serverLogBatchUpdated( ArrayList responseData )
		{
		}
		
		/**
		 * Runs on the callback's thread, not the worker. For events logged after startup it
		 * matches the single row through its trap link and sends each resulting profile straight
		 * to the config dispatcher. It neither reads nor changes the last handled id, and
		 * corSetting and the other arguments are not used.
		 */
		public void serverLogCorrectUpdated( int iEventId, boolean corSetting,
															long lCorDate, long lCorTime, boolean corSelfCorrected,
															HardwareElement hardware )
		{
			if (mbDebug)
			{
				printDebugMessage( " serverLogUpdated iEventId = " + iEventId );				
				printDebugMessage( " serverLogUpdated LastHandlingTrapId = " + getLastHandlingTrapId() );							
			}
						
			if ( iEventId > getStartHandlingTrapId())	
			{
 				Vector vecProfiles = getProfilesForThisTrap(iEventId, true);											
				if ( vecProfiles != null )
				{
					for( int k=0; k<vecProfiles.size(); k++)
					{	
						Profile profile = (Profile)vecProfiles.get(k);				
										
 						VLConfigElement relevantObject = new VLConfigElement( profile,
																					mParentFrame.getConfigurationForProfile( profile.getProfileConfigurationName()));
																								 						 					
						if ( mbDebug ) printDebugMessage("serverLogCorrectUpdated() sent to Config Dispatcher() profile = "+
																			relevantObject.getProfileName());
						mParentFrame.getConfigDispatcher().configEventCreated(1,relevantObject );
 
					}
				}
			}
		}

		/**
		 * After the alarm log is cleared, a watermark of 0 lets the next trap's range query start
		 * from the first event id.
		 */
		public void serverLogRefresh()
		{
			if (mbDebug) printDebugMessage("serverLogRefresh - Alarm Events have been deleted from the Alarm database. Set lastHandlingTrapId = 0");
			setLastHandlingTrapId( 0 );
		}
		

		private void initInfoDbCoordinator()
		{
			if (mbSystemInitiated)
				getAEInfoDBCoordinator().reinitCoordinator();
			else
			{
				getAEInfoDBCoordinator().initCoordinator();
				mbSystemInitiated = true;
			}
		}
	}
