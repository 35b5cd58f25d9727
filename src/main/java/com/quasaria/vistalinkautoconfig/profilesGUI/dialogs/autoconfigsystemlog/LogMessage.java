/*
 * Holds one log entry: its date and time text, message text and info type, all fixed at
 * construction.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.dialogs.autoconfigsystemlog;

public class LogMessage implements Comparable
{
   private String msSystemInfo;
   private int miSystemInfoType;
   private String mDate;

   public LogMessage(String date, String szSystemInfo, int iSystemInfoType)
   {
      mDate = date;
      msSystemInfo = szSystemInfo;
      miSystemInfoType = iSystemInfoType;
   }

   public String getTimeString() {
     return mDate.toString();
   }

   public String getSystemInfo() {
      return msSystemInfo;
   }

   public int getSystemInfoType() {
      return miSystemInfoType;
   }

   /**
    * The date and time text, then the message text.
    */
   public String toString() {
      return mDate + " " + msSystemInfo;
   }

   /**
    * Orders by comparing the toString() text of both objects, so by date and time text first;
    * anything that is not a LogMessage compares as equal.
    */
   public int compareTo(Object o) {
      if(!(o instanceof LogMessage)){
         return 0;
      }
      return toString().compareTo(((LogMessage)o).toString());
   }
}
