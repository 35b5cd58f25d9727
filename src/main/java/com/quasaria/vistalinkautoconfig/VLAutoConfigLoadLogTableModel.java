/*
 * Backs the Swing table of automated configuration profile runs, one LogEvent per row with the
 * newest at index 0. Callers queue start and stop actions through addProfileActionToLog, and the
 * inner AutoConfigLogBuffer thread applies them in arrival order: a start inserts a row and saves
 * it through ConfigProfileLogManager, and a stop stamps the stop time on the matching row. Text
 * output from a run is gathered per profile name in logTable by appendToConfigLoadLogBuffer. That
 * text is written to the database with the stopped row and then emptied. The row Vector is shared
 * by the buffer thread and callers, and the start, stop and addProfile paths lock on the model;
 * shutdown ends the buffer thread.
 */
package com.quasaria.vistalinkautoconfig;

import com.quasaria.resource.image.ModelElementImageConstants;
import com.quasaria.vistalinkautoconfig.configdispatch.VLConfigDispatchListenerInterface;
import com.quasaria.vistalinkautoconfig.configdispatch.VLConfigElement;
import com.quasaria.vistalinkautoconfig.configprofilelog.ConfigProfileLogManager;
import com.quasaria.vistalinkautoconfig.configprofilelog.LogDataSet;
import com.quasaria.vistalinkautoconfig.configprofilelog.LogEvent;

import java.sql.Time;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

 /**
 * VLAutoConfigLoadLogTableModel, is a log table model for the AutoConfig log table.
 * Objects of this type model the log events that are generated from automated
 * configuration load profiles.
 * 
 * A separate thread handles additions or updates to the log table.
 * The thread waits and when there is something to handle it wakes up and does its job.
 * Started and stopped profiles are also written to the db through the ConfigProfileLogManager.
 */
public class VLAutoConfigLoadLogTableModel  extends AbstractTableModel{
    /**
     * Gates the diagnostic prints here and in the buffer thread; nothing in this class sets it.
     */
    private boolean mbDebug = false;
    /**
     * Header objects in display order; its size is the column count and its entries give titles
     * and preferred widths.
     */
    public  ArrayList headerArray = new ArrayList();
    /**
     * Row store of LogEvent objects, newest first; read by the table and changed by the buffer
     * thread and by update.
     */
    public Vector    data = new Vector();   
    
    // thread used to buffer log events
    private AutoConfigLogBuffer mAutoConfigLogBuffer = null;
    /**
     * Formats only the date part of each event for column 2, in the default locale's medium style.
     */
    private DateFormat dateFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM);
    /**
     * Its object serves as the lock in clearConfigLoadLogBuffer; the per-profile output text
     * itself is kept in logTable.
     */
    private StringBuffer configOutputLogBuffer = new StringBuffer(); 
    /**
     * Set as a side effect whenever column 1 of a row is read, so it holds the name from the last
     * row rendered or queried there.
     */
    private String mSelectedProfileName = null;
    /**
     * Maps profile name to a StringBuffer of that profile's output lines; it is keyed by name
     * only, so runs sharing a name share one buffer until a stop clears it.
     */
    private Hashtable logTable = null;
    // reference to manager that saves configprofile log information
    // to db each time a started or stopped event is handled
    private ConfigProfileLogManager configProfileLogManager = null;
    /**
     * Count of rows added through addProfileStarted or addProfile, capped at the limit from
     * getMaxProfileCount; update sets it to the rows it loads.
     */
    private int iCurrentRow = 0;
    
    
    /**
     * Constructor to initialize protected class attributes for this model.
     *
     */     
    public VLAutoConfigLoadLogTableModel(ConfigProfileLogManager configProfileManager) {
        // The manager must be non-null, since the row limit, starts and stops all call it.
        configProfileLogManager = configProfileManager;
        initHeaders(VLAutoConfigTabelHeader.szDefaultLogSetup);
        // Headers and the log table are ready before the buffer thread is started below, so the
        // first queued event finds them set up.
        initLogHashTable();
        // setup thread
        mAutoConfigLogBuffer = new AutoConfigLogBuffer(VLAutoConfigLoadLogTableModel.this);
        // start thread
        mAutoConfigLogBuffer.start();
    }
    
    /**
     * getColumnCount method overriden from the JTable model class
     * @return number of headers
     */      
    public int getColumnCount() {
        return headerArray.size();
    }
    
    /**
     * getMaxProfileCount, retrieves the alarm schedule log display events 
     * from the config profile log manager
     * @return int
     */      
    private int getMaxProfileCount() {
        // The row limit is read from the manager on every insert, so a change there takes effect
        // at the next added row.
        return configProfileLogManager.getAlarmScheduleLogDisplayEvents();
    }
    

    /**
     * getColumnClass method overriden from the JTable model class    
     * @param c int column index
     * @return Class class of column
     */      
    public Class getColumnClass(int c) {        
        //Image column 
        if(c ==0 || c == 5) {
            // Columns 0 and 5 hold icons, so they report ImageIcon and the table renders them as
            // icons; the class is looked up by name and null is returned if that fails.
            try {
                return Class.forName("javax.swing.ImageIcon");
            }catch(Exception e) {
                e.printStackTrace();
                return null;
            }       
            
        }
        // Other columns report the class of the first row's value; with no rows getValueAt returns
        // an empty string, so they report String.
        return getValueAt(0, c).getClass();       
    }
   
    /**
     * getColumnName method overriden from the JTable model class  
     * @param col int column index
     * @return String column name
     */      
    public String getColumnName(int col) {
        // Assumes col is within headerArray; otherwise get throws.
        return (((VLAutoConfigTabelHeader)headerArray.get(col)).szTitle);
    }
    
/**
 * getValueAt, returns the value of the indicated cell 
 * 
 * @param row, the row number of the cell
 * @param col, the col number of the cell
 * @return the object located at [row,col] in the table
 */        
    public Object getValueAt(int row, int col) {
        // Out-of-range rows, including any row of an empty table, read as an empty string rather
        // than throwing.
        if(row < 0 || row >= getRowCount()) { 
            return "";
        }
         LogEvent mRrow = (LogEvent) data.elementAt(row);
        // A null element in the Vector also reads as empty.
        if(mRrow == null) {
            return "";
        }
        // Column indexes are fixed here, so they must line up with the order of identifiers passed
        // to initHeaders.
        switch(col) {
        case 0:
             //schedule profile
             if(mRrow.getProfileType() == 1) {
                return ModelElementImageConstants.SCHEDULE_PROFILE_IMAGE;
             } else {
                // must be an Alarm
                return ModelElementImageConstants.ALARM_PROFILE_IMAGE;
            }          
        case 1:
             // Reading this column also records the name as the selected profile, which
             // getProfileName later returns.
             setSelectedProfileName(mRrow.getProfileName());
             return mRrow.getProfileName(); 
        case 2:
            // Only the date part of the event is shown here; start and stop times come already
            // formatted as strings from the event.
            return this.dateFormatter.format(mRrow.getDate());
        case 3:
            return mRrow.getStrStartTime();                 
        case 4:
            return mRrow.getStrStopTime();
        case 5:         
			// The details icon shows only for rows marked as having details, which in this class
			// happens in setProfileStopped; otherwise the cell is empty.
			if (mRrow.isDetails()) return ModelElementImageConstants.PROPERTIES_IMAGE;
			else return null;          
        default:
            return "";
        }
    }
    
    /**
     * getRowCount method overriden from the JTable model class  * 
     * @return int row count
     */      
    public int getRowCount() {
        return data.size();
    }
    
    /**
     * getLogSelectedRow
     * Method used to retrieve a LogEvent at the indicated row.  Allows access to the data model
     * so a selection listener class can retrieve any value at any column 
     * @param selectedIndex, int representing the selected row
     * @return LogEvent representing the selected row
     */
     public LogEvent getLogSelectedRow(int selectedIndex) {
        // Throws if the index is outside the Vector, unlike getValueAt, which returns an empty
        // string.
        return (LogEvent)data.elementAt(selectedIndex);
    }
     
    /**
     * setSelectedProfileName
     * @param profileName, the profile name that is associated with the particular row of the table
     * at which this parameter is being set 
     */
     private void setSelectedProfileName(String profileName) {
        mSelectedProfileName = profileName;
    }
     /**
      * getSelectedProfileName, returns the profile associated with the currently
      * selected table row
      * @return String, name of profile
      */
     private String getSelectedProfileName() {
        return mSelectedProfileName;
     }
          

       
     /**
     * addProfileActionToLog, 
     * Method used to create a LogEvent for the given profile action and hand it to the
     * buffer thread, which adds or updates the table row.
     * 
     * @param iProfileAction, the action being performed on the particular profile
     * @param configElement, the objectifed profile thats executing 
     * @param dateAction, a date class specifying the date the profile action occurred 
     * (which doesn't necessarily have to be the current time)
     */  
      public void addProfileActionToLog(int iProfileAction, VLConfigElement configElement, Date dateAction) {
        // The event carries the profile's name, configuration name and type; the action code
        // decides later whether the buffer thread treats it as a start (1) or a stop (2).
        LogEvent mBufferClass = new LogEvent(iProfileAction, configElement.getProfileName(),
            dateAction, configElement.getProfileConfigurationName(), configElement.getProfileType());
        // Only queues the event and wakes the buffer thread; the row is added or updated later on
        // that thread, not before this returns.
        mAutoConfigLogBuffer.addProfileActionToBuffer(mBufferClass);
      }
      
      /**
       * addProfileStarted
       * Method used to add the profile information to the table
       * @param mCurData
       * @return int, index location of where profile added on table
       */
      public int addProfileStarted(LogEvent mCurData) {
          // Locking the model keeps the count and the insert consistent with setProfileStopped and
          // addProfile, which lock the same object.
          synchronized(this) {
              // increment current row
              iCurrentRow++;
              // When an insert would pass the limit, the oldest rows (the last, since rows go in at
              // the front) are dropped; for example with a limit of 50 and 50 rows, the count goes
              // to 51, the last row is removed, the count returns to 50 and the new row becomes
              // row 0. A limit lowered below the row count drops rows until it is met.
              while(iCurrentRow > getMaxProfileCount() && !data.isEmpty()) {
                  // now need to remove the last row, which will be the highest numerically
                  data.remove(data.lastElement());
                  iCurrentRow--;
              }   
              // enter the data added profile details, allow stop time to be initialized to the default value
              data.add(0, mCurData); 
          }    
          // save profile info to db
          configProfileLogManager.addConfigProfileLogInfoToDB(mCurData);
          // The database write runs outside the lock; the returned value is the row count after
          // the insert, while the new row itself sits at index 0.
          return iCurrentRow;
      }
     
     /**
       * setProfileStopped, finds the started LogEvent matching the passed in event (profile name and
       * profile details), sets its stop time and writes it with its log output to the db
       * @param mNewDate the stop event
       */
      public synchronized void setProfileStopped(LogEvent mNewDate) {
          // The match key is the profile name followed directly by the profile details, the same
          // form the buffer thread and getThisEventIndex build.
          String key = mNewDate.getProfileName() + mNewDate.getProfileDetails(); 
          // The search runs from index 0, so when several rows share a key the newest one is
          // updated.
          int mIndex = getThisEventIndex(key);
          // A stop with no matching row, for example one whose start row was dropped by the row
          // limit, changes nothing.
          if(mIndex != -1) {
              // The stop time comes from the stop event's date, and the text sent to the database
              // is what was gathered under this profile name since its buffer was last cleared;
              // the buffer is then emptied for the next run.
              LogEvent curElement = (LogEvent)data.get(mIndex); 
              // need to set the time stopped
              curElement.setTimeStop(new Time(mNewDate.getDate().getTime()));
              // the profile has stopped, so its details can be viewed
              curElement.setDoDetails(true);
              // save profile info to db
              configProfileLogManager.updateConfigLoadInfoToDB(curElement, getConfigLoadLogBuffer(curElement.getProfileName()));
              // clear profiles associated log info now that its written to the db
              clearConfigLoadLogBuffer(curElement.getProfileName());
          } else {
              if(mbDebug) System.out.println("VLAutoConfigLoadLogTableModel: setProfileStopped() - error during extract index");
          }
      }
     
      /**
       * addProfile
       * Method used to add the profile information to the table
       * @param szProfileName, String representing the profile name
       * @param mCurData
       */
      public void addProfile(String szProfileName, LogEvent mCurData) {
        // Same insertion and limit handling as addProfileStarted, but with no database write and
        // no returned index; the row is taken entirely from mCurData.
        synchronized(this) {
            // increment current row
            iCurrentRow++;
            while(iCurrentRow > getMaxProfileCount() && !data.isEmpty()) {
                // now need to remove the last row, which will be the highest numerically
                data.remove(data.lastElement());
                iCurrentRow--;
            }

            // enter the data added profile details, allow stop time to be initialized to the default value
            data.add(0, mCurData); 
        }    
      }
      
      /**
       * getThisEventIndex, returns the index of the LogEvent based on a passed in key (profile name and
       * profile details)
       * should be used with caution
       * @param mKey key of event being looked for
       * @return index location in vector, or -1 if not found
       */
      private int getThisEventIndex(String mKey) {
          // Linear scan that rebuilds each row's key, so its cost grows with the number of rows.
          for(int i = 0; i < data.size(); i ++) {
              LogEvent curElement = (LogEvent)data.get(i);
              String tmpKey = curElement.getProfileName() + curElement.getProfileDetails();
              if(tmpKey.equals(mKey)) return i;
          }
          return -1;
      }
    
    /**
     * shutdown freeing up the thread used in buffering log events
     *
     */ 
    public void shutdown() {
        // The buffer thread exits the next time it checks its flag; events still queued at that
        // point are not applied.
        if(mAutoConfigLogBuffer != null) {
            mAutoConfigLogBuffer.shutdown();
        }
    }
    

           /**
     * initHeaders
     * init the tabel headers for the given columns
     */
      private void initHeaders(String[] colsOrder) {
        // A null list leaves the table with no columns.
        if(colsOrder == null) return;   
        
        for (int iCol = 0; iCol < colsOrder.length; iCol++ ) {
            String szIdentifier = colsOrder[iCol];
            // Each known identifier adds a header titled with that identifier and its own
            // preferred width.
            if(szIdentifier.equals(VLAutoConfigTabelHeader.HEADER_TYPE_TAG)) {
                headerArray.add(new VLAutoConfigTabelHeader(VLAutoConfigTabelHeader.HEADER_TYPE_TAG, VLAutoConfigTabelHeader.HEADER_TYPE_TAG_WIDTH));       
            }else if(szIdentifier.equals(VLAutoConfigTabelHeader.HEADER_NAME_TAG)) {
                headerArray.add(new VLAutoConfigTabelHeader(VLAutoConfigTabelHeader.HEADER_NAME_TAG, VLAutoConfigTabelHeader.HEADER_NAME_WIDTH));        
            }else if(szIdentifier.equals(VLAutoConfigTabelHeader.HEADER_DATE_TAG)) {
                headerArray.add(new VLAutoConfigTabelHeader(VLAutoConfigTabelHeader.HEADER_DATE_TAG, VLAutoConfigTabelHeader.HEADER_DATE_WIDTH));
            }else if(szIdentifier.equals(VLAutoConfigTabelHeader.HEADER_START_TIME_TAG)) {
                headerArray.add(new VLAutoConfigTabelHeader(VLAutoConfigTabelHeader.HEADER_START_TIME_TAG, VLAutoConfigTabelHeader.HEADER_START_TIME_WIDTH));
            }else if(szIdentifier.equals(VLAutoConfigTabelHeader.HEADER_STOP_TIME_TAG)) {
                headerArray.add(new VLAutoConfigTabelHeader(VLAutoConfigTabelHeader.HEADER_STOP_TIME_TAG, VLAutoConfigTabelHeader.HEADER_STOP_TIME_WIDTH));    
            }else if(szIdentifier.equals(VLAutoConfigTabelHeader.HEADER_DESC_CONFIG_TAG)) {
                headerArray.add(new VLAutoConfigTabelHeader(VLAutoConfigTabelHeader.HEADER_DESC_CONFIG_TAG, VLAutoConfigTabelHeader.HEADER_DESC_CONFIG_WIDTH));    
            }else {
                // An unknown identifier adds no column, so the known columns after it move one
                // index to the left.
                System.out.println("initHeaders(), unknown column type") ;         
            }
        }
    }
  
     /**
     * initPreferredSizes
     * Method used by the view class using this model to set the preferred column widths
     * of the table according to the preffered widths in the TabelHeader abstraction 
     * @param table the table that is being modeled by this model
     */ 
       public void initPreferredSizes(JTable table) {
           TableColumnModel thisModel = table.getColumnModel();
        // Loops over the table's own column count and expects headerArray to have at least that
        // many entries; a null header leaves that column's width unchanged.
        for (int iCol=0; iCol < table.getModel().getColumnCount(); iCol++) {
            VLAutoConfigTabelHeader header = (VLAutoConfigTabelHeader) this.headerArray.get(iCol);
            if (header != null) {
                 thisModel.getColumn(iCol).setPreferredWidth(header.iPreferredWidth);     
                }
            }
        }
     
    
    /**
     * initLogHashTable
     * Method used to initialize the log hash table, which holds one output buffer per profile name.
     */
     private void initLogHashTable() {
        // Creates the table only once, so a second call keeps the existing buffers.
        if(logTable == null) {
            logTable = new Hashtable();
        }
     }
    
    /**
     * appendToConfigLoadLogBuffer, appends the string to the output buffer kept for this profile.
     * This string represents the output from an individual configuration profile
     * load.  This buffer is appended until the profile execution is complete, at which point
     * the buffer is written to the db.
     * @param szProfileName String representing the name of the profile
     * @param szOutputUpdate String representing a single line of text from the profile execution
     * log output
     */  
     public void appendToConfigLoadLogBuffer(String szProfileName, String szOutputUpdate) {
         // The first line for a profile creates its buffer, and every line is followed by a
         // newline, so appending "a" then "b" gives "a\nb\n".
         if(!logTable.containsKey(szProfileName)) {
            StringBuffer configOutputLogBuffer = new StringBuffer();
            configOutputLogBuffer.append(szOutputUpdate).append('\n');
            logTable.put(szProfileName, configOutputLogBuffer);                 
         }else {
             ((StringBuffer)logTable.get(szProfileName)).append(szOutputUpdate).append('\n');
         }
      }
     
     /**
      * clearConfigLoadLogBuffer, clears out the CONFIG OUTPUT Log Buffer for this profile
      * @param mszProfileName, name of profile being updated
      */
      private void clearConfigLoadLogBuffer(String mszProfileName) {
         // The profile's buffer is emptied in place rather than removed, so the next append reuses
         // the same object.
         synchronized(configOutputLogBuffer) {
            if(logTable.containsKey(mszProfileName)) {
                StringBuffer configOutputLogBuffer = ((StringBuffer)logTable.get(mszProfileName));
                if(configOutputLogBuffer.length() != 0) {
                    configOutputLogBuffer.delete(0,configOutputLogBuffer.length());
                }
            }
         } 
      }  
    /**
     * getConfigLoadLogBuffer, returns the configOutputLogBuffer to access all text output from
     * this profile by calling object... makes a copy so data is not accidentally overwritten 
     * in the configOuputLogBuffer
     * @param szProfileName String representing the name of the profile
     * @return String representation of the output buffer
     */   
     private String getConfigLoadLogBuffer(String szProfileName) {
         // Returns a String copy, so clearing the buffer afterwards does not change text already
         // handed to the database; an unknown name gives an empty string.
         if(!logTable.isEmpty()) {
             if(logTable.containsKey(szProfileName)) {
                return ((StringBuffer)logTable.get(szProfileName)).toString();
             }
         }
         return "";
     }
     
     public String getProfileName() 
     {
    	 // Returns the name recorded the last time column 1 of any row was read.
    	 return this.getSelectedProfileName();
     }
    
    
    /**Thread class that buffers LogEvents and applies them to the table model one at a time,
     * then fires a table data changed event on the event thread once the buffer is empty
     */
    class AutoConfigLogBuffer extends Thread {
        /**
         * Set only by shutdown and read through isShutdown, both locked on the thread object.
         */
        private boolean mbShutdown = false;
        /**
         * Keys (name plus details) of started profiles; one is added on every start action.
         */
        private Vector activeActions;
        /**
         * First-in first-out queue of events waiting to be applied; filled by
         * addProfileActionToBuffer and drained by run, both locking this thread object.
         */
        private Vector actionBuffer;
        private VLAutoConfigLoadLogTableModel mLogTableModel;
        
        public AutoConfigLogBuffer(VLAutoConfigLoadLogTableModel logTableModel) {
            super();
            mLogTableModel = logTableModel;
            activeActions = new Vector();
            actionBuffer = new Vector();

        }
        
        /**
         * Waking relies on interrupt: an interrupt during wait throws InterruptedException, which
         * is caught, and an interrupt that arrives while the thread is busy stays pending so the
         * next wait returns at once and the queued event is still taken.
         */
        public void run() {
        LogEvent bufferClass;
        int iAlarmLogIndex;
            while(!isShutdown()) {
                // check to see if the thread has to block --- it must if there are no actions to be removed from buffer
                // this is to avoid endless loop polling of the buffer
                synchronized(this) {
                    try {
                        // The table is told its data changed only when the queue is empty, so a
                        // burst of events leads to one refresh after the last is applied.
                        if(actionBuffer.size() == 0) {
                            if(mbDebug) System.out.println("AUTOCONFIGLOGBUFFER - firing table data changed");
                               //tell table model to update itself based on latest insertion of data into enclosing table model
                               SwingUtilities.invokeLater(new Runnable() {
                                   public void run() {
                                       mLogTableModel.fireTableDataChanged();
                                   }
                               });
                               wait();
                        }     
                    } catch(InterruptedException ex) {
                        if(mbDebug) System.out.println("AUTOCONFIGLOGBUFFER - interrupted out of wait");
                    }
                }
                // Checked again after waking so a shutdown interrupt exits before another event is
                // taken.
                if(isShutdown())   break;
                 synchronized(this) {
                     // The queue is re-checked under the lock because the thread can wake with
                     // nothing queued.
                     if(actionBuffer.size() == 0) continue;
                     else bufferClass = (LogEvent)actionBuffer.remove(0);
                 }
                 if(bufferClass == null) {
                     // nothing in buffer, error
                     if(mbDebug) System.out.println("AUTOCONFIGLOGBUFFER - retrieved null parameter off buffer");
                     continue;
                 }
                 
                 // Action 1 inserts and saves a new row, action 2 updates the matching row, and
                 // any other code is taken off the queue and ignored.
                 if(bufferClass.getProfileAction() == VLConfigDispatchListenerInterface.PROFILE_STARTED) {
                      //add profile to log table
                      iAlarmLogIndex = mLogTableModel.addProfileStarted(bufferClass);
                      if(mbDebug) System.out.println("AUTOCONFIGLOGBUFFER - called profile started on model with profile " + bufferClass.getProfileName() + " returned with index " + iAlarmLogIndex);
                      // remember the key of this active profile
                      activeActions.add(bufferClass.getProfileName() + bufferClass.getProfileDetails());
                  
                 }else if(bufferClass.getProfileAction() == VLConfigDispatchListenerInterface.PROFILE_STOPPED) {
                     if(mbDebug) System.out.println("AUTOCONFIGLOGBUFFER - calling profile stopped on model with profile " + bufferClass.getProfileName() + " and " + bufferClass.getProfileDetails());
                     mLogTableModel.setProfileStopped(bufferClass);              
                 }  
            }
            System.out.println("AUTOCONFIGLOGBUFFER - shutdown");    
        }
       
       public void addProfileActionToBuffer(LogEvent bufferClass) {
           synchronized(this) {
                actionBuffer.add(bufferClass);
                // The interrupt is what wakes run from its wait; both steps hold the thread's
                // lock, so the event is already queued when run looks again.
                this.interrupt();
           }
       }    
        public void shutdown() {
            synchronized(this){
                mbShutdown = true;
            }
            // Interrupting after setting the flag wakes run from its wait so it sees the flag and
            // leaves its loop.
            this.interrupt();
        }
        
        private boolean isShutdown() {
            synchronized(this){
                return(mbShutdown);
            }
        }   
    }

  
	/**
	 * Replaces every row with the data set's entries in their order; an empty set leaves the table
	 * empty, no table-changed event is fired here, and iCurrentRow becomes the new row count.
	 */
	public synchronized void update(LogDataSet logDataSet) 
	{
        //First we need to clear the data out
        if(!data.isEmpty())
        {
        	data.removeAllElements();
        }
        iCurrentRow = logDataSet.getSize();
    	 
        if(logDataSet.getSize() == 0)
        {
        	return;
        }
        
        for(int index = 0 ; index < logDataSet.getSize() ; index++)
        {
        	data.add(logDataSet.getData(index));
        }
	}
    
}
