/*
 * Holds the fixed message texts for autoconfig system status and profile log entries. The entries
 * that begin with a space are worded to follow other text, and CONFIGURATION_LOAD_FOR_PROFILE ends
 * with a space so text can follow it.
 */
package com.quasaria.vistalinkautoconfig;

public class VLAutoConfigLogMessages {

     /**
      * Fragments with leading and trailing spaces sit between other strings, so keep their spacing
      * when editing.
      */
     public static final String WILL_START_PROFILE = " profile will start at ";
     public static final String STARTED_PROFILE = " profile started ";
     public static final String STARTED_PROFILE_INFO = "Schedule autoconfiguration system started";
     public static final String AUTO_CONFIG_STARTED_MASTER = "Autoconfig system registered as the master ";
     /**
      * Posted by VLAutoConfigMain once the frame has initialised and connected to the server.
      */
     public static final String AUTO_CONFIG_STARTED = "Autoconfig system startup initiated";
     public static final String AUTO_CONFIG_STARTED_COMPLETED = "Autoconfig system startup completed ";
     public static final String UNABLE_TO_START_PROFILE = " profile did not start ";
     public static final String UNABLE_TO_START_PROFILE_WITH_CONFIG = " profile did not start. Error in retrieving configuration.";
     public static final String UNABLE_TO_START_PROFILE_WITH_HARDWARE = " profile did not start. Error in retrieving active hardware.";
     public static final String CONFIGURATION_LOAD_FOR_PROFILE = "configuration load for ";
     public static final String PROFILE_FINISHED = " profile finished ";
     public static final String PROFILE_STOPPED_INFO = "Schedule autoconfiguration system stopped";
     public static final String PROFILE_DELETED = " profile deleted ";
     public static final String PROFILE_UPDATED = " profile updated ";
     public static final String PROFILE_ADDED = " profile added ";
     public static final String PROFILE_SERVER_UPDATED_DB_ALARM = "Server Updated Alarm DB - Reinitialize AETrapDispatcher";    
    
}
