/*
 * Keeps a bounded, oldest-first list of log messages and notifies registered listeners of each
 * change. Status reports arrive through autoConfigSystemStatusInfo(), are stamped with date and
 * time text and appended; when the list is full the oldest entry is evicted first. Every eviction,
 * whether from adding, shrinking the size or clearing, goes through removeMsgFromTopOfQueue(),
 * which tells listeners the index before the entry is removed.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.dialogs.autoconfigsystemlog;

import com.quasaria.vistalinkautoconfig.VLAutoConfigSystemStatusListenerInterface;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AutoConfigSystemLogQueue implements VLAutoConfigSystemStatusListenerInterface
{
   public static final int DEFAULT_QUEUE_SIZE = 50;

   private List msgs;
   /**
    * Maximum number of messages kept; starts at 50.
    */
   private int queueSize = DEFAULT_QUEUE_SIZE;
   private List queueListeners;
   private SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss");

   public AutoConfigSystemLogQueue()
   {
      msgs = new ArrayList();
      queueListeners = new ArrayList();
   }

   public void addQueueListener(AutoConfigSystemLogListener msgQueueListener)
   {
      queueListeners.add(msgQueueListener);
   }

   public void removeQueueListener(AutoConfigSystemLogListener queueListener)
   {
      queueListeners.remove(queueListener);
   }

   public List getMessages()
   {
      return new ArrayList(msgs);
   }

   public int getMessageCount()
   {
      return msgs.size();
   }

   public void clear()
   {
      synchronized(this){
         // The count is read once because each removal shrinks the list; every pass removes index
         // 0 until the list is empty.
         int size = msgs.size();

         for(int x = 0; x < size; x++) {
            removeMsgFromTopOfQueue();
         }
      }
   }

   public void addAutoConfigGeneralLogItem(LogMessage logMessage)
   {
      synchronized(this){
         // At capacity, for example 50 messages with a size of 50, the oldest is dropped first so
         // the list is back at 50 after the add.
         if(msgs.size() + 1 > getQueueSize()){
            removeMsgFromTopOfQueue();
         }

         msgs.add(logMessage);

         for(int x = 0; x < queueListeners.size(); x++){
            ((AutoConfigSystemLogListener)queueListeners.get(x)).msgAdded(logMessage);
         }
      }
   }

   private void removeMsgFromTopOfQueue()
   {
      // Listeners hear of the removal before it happens, while their own copy still has the same
      // length as msgs.
      for(int x = 0; x < queueListeners.size(); x++){
         ((AutoConfigSystemLogListener)queueListeners.get(x)).msgWillBeRemoved(0);
      }
      msgs.remove(0);
   }

   public int getQueueSize()
   {
      return queueSize;
   }

   public void setQueueSize(int queueSize)
   {
      synchronized(this){
         this.queueSize = queueSize;

         // Shrinking trims from the oldest end; going from 50 to 20 evicts the 30 oldest messages.
         while(msgs.size() > queueSize){
            removeMsgFromTopOfQueue();
         }
      }
   }

   public void autoConfigSystemStatusInfo(int iSystemInfoType, int iSystemConfigType, Date date, String szSystemInfo)
   {
      DateFormat dateFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM);
      String strDate = dateFormatter.format(date);

      String strStartTime = timeFormatter.format(date);
      // The stored time text is the medium-style date, two spaces, then the 24-hour HH:mm:ss time.
      String strCurDate = strDate + "  " + strStartTime;
      addAutoConfigGeneralLogItem(new LogMessage(strCurDate, szSystemInfo, iSystemInfoType));
   }

}
