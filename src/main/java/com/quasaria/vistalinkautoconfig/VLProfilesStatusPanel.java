/*
 * Shows the queued and running profiles in two sortable tables and keeps them current from profile
 * events raised by the configuration dispatcher. Each event given to profileAction is packed into
 * a ProfileInfoLogBufferClass and appended to a queue owned by ProfileInfoLogBuffer, a thread
 * started in the constructor. That thread takes entries one at a time and has the event thread add
 * or remove rows in the two VLProfileLogTableModel instances the tables display. Callers and the
 * thread share the queue and the shutdown flag under the buffer's own monitor, and the thread is
 * woken by interrupt() rather than notify().
 */
package com.quasaria.vistalinkautoconfig;

import com.quasaria.prod.util.TableSorter;
import com.quasaria.vistalinkautoconfig.configdispatch.VLConfigDispatchListenerInterface;
import com.quasaria.vistalinkautoconfig.configdispatch.VLConfigElement;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public class VLProfilesStatusPanel extends JPanel implements VLConfigDispatchListenerInterface
{
	/**
	 * Consumer thread that owns the pending action queue; it is created after both table models so
	 * it is handed the same models the tables show.
	 */
	private ProfileInfoLogBuffer mProfileInfoLogBuffer;
	private boolean mbDebug = false;
	
	  TitledBorder titledBorder1;
	  GridLayout profileStatusGridLayout = new GridLayout();
	  JPanel profilesStatusPanel = new JPanel();
	  JPanel profileRunningPanel = new JPanel();
	  JPanel profileQueuedPanel = new JPanel();
	  BorderLayout profilesStatusBorderLayout = new BorderLayout();
	  BorderLayout profileQueuedBorderLayout = new BorderLayout();
	  BorderLayout profileRunningBorderLayout = new BorderLayout();
	  JLabel runningLabel = new JLabel();
	  JLabel queuedLabel = new JLabel();
	  
	  JScrollPane profileRunningLogTableScrollPane;
	  JTable profileRunningLogTable;
	  TableSorter	profileRunningLogTableSorter;
	  VLProfileLogTableModel profileRunningLogTableModel;
	  JScrollPane profileQueuedLogTableScrollPane;
	  JTable profileQueuedLogTable;
	  TableSorter	profileQueuedLogTableSorter;
	  VLProfileLogTableModel profileQueuedLogTableModel;
	  /**Construct the panel*/
	  public VLProfilesStatusPanel()
	  {
	    try
	    {
	      jbInit();
	     
	      // Each table is built the same way: the model, then a TableSorter over it so clicking a
	      // header sorts, then the JTable over the sorter, then a scroll pane. initPreferredSizes
	      // runs last because it needs the table.
	      profileRunningLogTableModel = new VLProfileLogTableModel(VLAutoConfigTabelHeader.TYPE_RUNNING_PANEL);
	      profileRunningLogTableSorter = new TableSorter(profileRunningLogTableModel);
	      profileRunningLogTable = new JTable(profileRunningLogTableSorter);
	      profileRunningLogTableSorter.addMouseListenerToHeaderInTable(profileRunningLogTable);
		  profileRunningLogTableScrollPane = new JScrollPane(profileRunningLogTable);
		  // The running panel sits in the NORTH of a BorderLayout, which gives it its preferred
		  // height, so this small size keeps the running list short while the queued list in
		  // CENTER takes the remaining space.
		  profileRunningLogTableScrollPane.setPreferredSize(new Dimension(20, 40));
	      profileRunningPanel.add(profileRunningLogTableScrollPane,BorderLayout.CENTER);
		  profileRunningLogTableModel.initPreferredSizes(profileRunningLogTable);
		  
		  profileQueuedLogTableModel = new VLProfileLogTableModel(VLAutoConfigTabelHeader.TYPE_QUEUED_PANEL);
	      profileQueuedLogTableSorter = new TableSorter(profileQueuedLogTableModel);
	      profileQueuedLogTable = new JTable(profileQueuedLogTableSorter);
	      profileQueuedLogTableSorter.addMouseListenerToHeaderInTable(profileQueuedLogTable);
		  profileQueuedLogTableScrollPane = new JScrollPane(profileQueuedLogTable);
		  profileQueuedPanel.add(profileQueuedLogTableScrollPane,BorderLayout.CENTER);
		  profileQueuedLogTableModel.initPreferredSizes(profileQueuedLogTable);
	    }
	    catch(Exception ex)
	    {
	      ex.printStackTrace();
	    }
	    mProfileInfoLogBuffer = new ProfileInfoLogBuffer(profileRunningLogTableModel,
	                                                     profileQueuedLogTableModel);
	    // A daemon thread, so a discarded panel's buffer does not keep the program running.
	    mProfileInfoLogBuffer.setDaemon(true);
	    mProfileInfoLogBuffer.start();
	  }
	  /**Component initialization*/
	  private void jbInit() throws Exception  
	  {
	    titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),"Active Profiles");
	    this.setBorder(titledBorder1);
	    this.setLayout(new BorderLayout());
	    profileRunningPanel.setLayout(new BorderLayout());
	    profilesStatusPanel.setLayout(profilesStatusBorderLayout);
	    profileQueuedPanel.setLayout(new BorderLayout());
	    profileQueuedPanel.setLayout(profileQueuedBorderLayout);
	    profileRunningPanel.setLayout(profileRunningBorderLayout);
	    runningLabel.setText("Running");
	    queuedLabel.setText("Queued");
	    profileRunningPanel.add(runningLabel, BorderLayout.NORTH);
	    profileQueuedPanel.add(queuedLabel, BorderLayout.NORTH);
	    this.add(profilesStatusPanel, BorderLayout.CENTER);
	    profilesStatusPanel.add(profileRunningPanel, BorderLayout.NORTH);
	    profilesStatusPanel.add(profileQueuedPanel, BorderLayout.CENTER);
	  }
	  
	  public void refreshStatusPanel()
	  {
	  	System.out.println("VLProfileStatusPanel - refreshStatusPanel()");
		// Refresh everything in this panel
		// Clear out tables
		profileRunningLogTable.removeAll();
		// Emptying each model and firing a data change redraws the table with no rows; actions
		// still waiting in the buffer are not dropped and are applied afterwards.
		profileRunningLogTableModel.removeAll();
		profileRunningLogTableModel.fireTableDataChanged();
		
		profileQueuedLogTable.removeAll();
		profileQueuedLogTableModel.removeAll();
		profileQueuedLogTableModel.fireTableDataChanged();
	  }
	  
	  public VLConfigDispatchListenerInterface getConfigDispatcherListener()
	  {
	  	// Returns the panel itself, so a dispatcher that registers this listener delivers profile
	  	// events straight to profileAction.
	  	return this;
	  }
	  
	  public void profileAction(int iProfileAction, VLConfigElement configElement, 
	                            Date date)
	  {
	  	// Only the action code, profile name, configuration name and date are copied; the rows
	  	// change later on the event thread, so this call returns without touching the tables.
	  	ProfileInfoLogBufferClass bufferClass = new ProfileInfoLogBufferClass(iProfileAction, configElement.getProfileName(), date, configElement.getProfileConfigurationName());
		mProfileInfoLogBuffer.addProfileActionToBuffer(bufferClass);	  	
	  }
	  
	  /**
	   * Config and progress events are accepted but have no effect on this panel.
	   */
	  public void configAction(int iConfigAction, int iProfileType,
								String szProfileName, String szAction)
	  {
	  	
	  }
	  
	 
	  public void configProgressUpdate(int iProgressType, int iProfileType,
                                       String szProfileName, int iProgressValue,
                                       String szProfileKey)
      {
      	
      }
	
	class ProfileInfoLogBufferClass
	{
		/**
		 * Action code read by the buffer thread: 0 queued, 1 moved to running, 2 finished; any
		 * other value is taken off the queue and ignored.
		 */
		public int miProfileAction					= 0;
		public String mszProfileName				= null;
		public String mszProfileConfigFileName		= null;
		public String mProfileDetails				= null;
		public Date   mActionDate					= null;
		
		public ProfileInfoLogBufferClass(int iProfileAction, String szProfileName, 
		                                 Date actionDate, 
		                                 String profileConfigFileName)
		{
			miProfileAction = iProfileAction;
			mszProfileName = szProfileName;
			mActionDate = actionDate;
			mszProfileConfigFileName = profileConfigFileName;
		}
	}
	
	class ProfileInfoLogBuffer extends Thread
	{
		private boolean mbShutdown	= false;
		private VLProfileLogTableModel mProfileRunningLogTableModel;
		private VLProfileLogTableModel mProfileQueuedLogTableModel;
		private Vector actionBuffer = new Vector();
		
		public ProfileInfoLogBuffer(VLProfileLogTableModel profileRunningLogTableModel,
		                            VLProfileLogTableModel profileQueuedLogTableModel)
		{
			mProfileRunningLogTableModel = profileRunningLogTableModel;
			mProfileQueuedLogTableModel = profileQueuedLogTableModel;
		}
		
		/**
		 * Controls buffer processing
		 */
		public void run()
		{
			while(!isShutdown())
			{
				synchronized (this)
				{
					// Both tables are refreshed only once the queue has drained, so a burst of
					// actions causes one refresh rather than one per action.
					if (actionBuffer.size() == 0)
					{
						try
						{
							// The tables are told on the event thread, after the row changes
							// queued there before.
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									mProfileRunningLogTableModel.fireTableDataChanged();
									mProfileQueuedLogTableModel.fireTableDataChanged();
								}
							});
							// Woken by the interrupt() in addProfileActionToBuffer. If that
							// interrupt comes while the thread is busy outside wait, its interrupt
							// status stays set and the next wait throws at once, so a queued
							// action is not left sitting.
							wait();
						}
						catch (InterruptedException ex)
						{
							if (mbDebug)
							System.out.println("SCHEDLOGBUFFER - interrupted out of wait");
						}
					}
				}
				if (isShutdown())
				break;
				
				final ProfileInfoLogBufferClass bufferClass;
				synchronized (this)
				{
					// Checked again because the thread can wake with nothing queued; continue
					// returns to the shutdown check and, through it, to the wait.
					if (actionBuffer.size() == 0)
					continue;
					
					// The row change below runs outside the lock, so callers adding actions are
					// not blocked while a table model updates.
					bufferClass = (ProfileInfoLogBufferClass) actionBuffer.remove(0);
				}
				if (bufferClass == null)
				{
					System.out.println("SCHEDAUTOCONFIGTABELMODEL - " + "retrieved null parameter off buffer");
					continue;
				}
				// The rows change on the event thread, which paints and sorts the tables.
				SwingUtilities.invokeLater(new Runnable() {
				public void run() {
				// 0: profile queued, 1: profile moved from queued to running, 2: profile finished running
				if (bufferClass.miProfileAction == PROFILE_QUEUED)
				{
					mProfileQueuedLogTableModel.addProfile(bufferClass.mszProfileName,
						bufferClass.mActionDate, bufferClass.mszProfileConfigFileName);
				}
				else if (bufferClass.miProfileAction == PROFILE_STARTED)
				{
					// A profile that starts running is moved: added to the running table, then
					// removed from the queued one by name and configuration name.
					mProfileRunningLogTableModel.addProfile(bufferClass.mszProfileName, 
						bufferClass.mActionDate, bufferClass.mszProfileConfigFileName);
					mProfileQueuedLogTableModel.removeProfile(bufferClass.mszProfileName,
					                                          bufferClass.mszProfileConfigFileName);
				}
				else if (bufferClass.miProfileAction == PROFILE_STOPPED)
				{
					mProfileRunningLogTableModel.removeProfile(bufferClass.mszProfileName, bufferClass.mszProfileConfigFileName);
				}
				}
				});
			}
		}

		/** Adds an action to the buffer and interrupts the buffer thread out of its wait.
		 */
		public void addProfileActionToBuffer(ProfileInfoLogBufferClass bufferClass)
		{
			synchronized (this)
			{
				actionBuffer.add(bufferClass);
				// The interrupt is sent inside the lock, so the action is already in the queue
				// when the thread wakes and takes the lock.
				interrupt();
			}
		}
		
		/** Marks the buffer as shut down; the buffer thread stops at its next check.
		 */
		public void shutdown()
		{
			synchronized (this)
			{
				// The flag is read at the top of the loop and after each wake; the interrupt wakes
				// a thread blocked in wait so that it sees the flag.
				mbShutdown = true;
				interrupt();
			}
		}
		
		private boolean isShutdown()
		{
			boolean mbShutdown;
			synchronized (this)
			{
				mbShutdown = this.mbShutdown;
			}
			return mbShutdown;
		}		
	}
}
