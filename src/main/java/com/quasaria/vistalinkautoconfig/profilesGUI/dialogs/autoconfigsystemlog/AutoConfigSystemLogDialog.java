/*
 * Displays the shared system log queue in a table with the newest message at the top, and keeps
 * the table in step by listening to the queue. Instances come from getInstance(); the constructor
 * copies the queue's current messages into the table model and registers with the queue while
 * holding the queue's lock, then builds the table panel and File menu. The queue then calls msgAdded() for
 * each new message and msgWillBeRemoved() before each eviction, and the dialog mirrors each change
 * in the model and refreshes the table. close() unregisters from the queue before disposing, and
 * Save writes a text copy of the queue's messages.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.dialogs.autoconfigsystemlog;

import com.quasaria.vistalinkautoconfig.VLAutoConfigGeneralLogTableModel;
import com.quasaria.vistalinkpro.VLBaseFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileWriter;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class AutoConfigSystemLogDialog extends JDialog implements AutoConfigSystemLogListener
{
   private static final String TITLE = "VLAutoConfig System Log";
   private static final String MSG_COL_STRING = "Message";
   private static final String TIME_COL_STRING = "Time";
   private static final String OK_BUTTON_TEXT = "Close";
   private static final String CLEAR_BUTTON_TEXT = "Clear Log";

   private AutoConfigSystemLogQueue autoConfigSystemLogQueue;
   private JButton okButton;
   private JButton clearButton;
   private VLBaseFrame frame;
   private JTable autoConfigGeneralLogTable;
   private VLAutoConfigGeneralLogTableModel autoConfigGeneralLogTableModel;

   /**
    * Set once by the constructor; they decide whether the Save menu item and the Clear Log button
    * are enabled.
    */
   private boolean isSaveEnabled = false;
   private boolean isClearEnabled = false;

   private AutoConfigSystemLogDialog(VLBaseFrame frame, AutoConfigSystemLogQueue autoConfigSystemLogQueue, boolean isSaveEnabled, boolean isClearEnabled)
   {
      super(frame);
      this.frame = frame;
      this.autoConfigSystemLogQueue = autoConfigSystemLogQueue;
      this.isSaveEnabled = isSaveEnabled;
      this.isClearEnabled = isClearEnabled;
      addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent e)
         {
            close();
         }
      });

      // Filling the model under the queue object's monitor, the same lock the queue holds while it
      // adds and evicts, keeps those changes from happening while the model is filled. The dialog
      // registers in the same step, so the queue reports later additions and evictions to it.
      synchronized(autoConfigSystemLogQueue){
         initModel();
         autoConfigSystemLogQueue.addQueueListener(this);
      }

      getContentPane().setLayout(new BorderLayout());
      // createMainPanel() puts the table made by initModel() into the scroll pane, so initModel()
      // must already have run.
      getContentPane().add(BorderLayout.CENTER, createMainPanel());
      getContentPane().add(BorderLayout.NORTH, createMenuBar());
      setTitle(TITLE);

      // Runs last because it is passed the table, which exists only after initModel().
      autoConfigGeneralLogTableModel.initPreferredSizes(autoConfigGeneralLogTable);
   }

   private JMenuBar createMenuBar()
   {
      JMenuBar menuBar = new JMenuBar();
      JMenu fileMenu = new JMenu("File");
      fileMenu.setMnemonic('f');

      JMenuItem exportMenuItem = new JMenuItem("Save");
      exportMenuItem.setEnabled(isSaveEnabled);
      exportMenuItem.setMnemonic('S');
      exportMenuItem.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            FileDialog fc = new FileDialog(frame, "Save AutoConfig System Log", FileDialog.SAVE);
            fc.setVisible(true);

            System.out.println(fc.getDirectory());
            System.out.println(fc.getFile());

            // Either part is null when the save dialog is cancelled, and then nothing is written.
            if(fc.getDirectory() != null && fc.getFile() != null){
               String fileContent = createFileContent();
               try{
                  // The path is the directory, a "/" separator and the file name.
                  try(FileWriter fw = new FileWriter(fc.getDirectory() + "/" + fc.getFile())){
                     fw.write(fileContent);
                     fw.flush();
                  }
               }catch(Exception ex){
                  // Failures are printed and shown to the user in a message box; the queue and
                  // table are unchanged.
                  System.out.println("Error: " + ex.toString());
                  JOptionPane.showMessageDialog(frame, "Error encountered when attempting to write export file to the file: " + fc.getFile());
               }
            }
         }
      });
      fileMenu.add(exportMenuItem);

      menuBar.add(fileMenu);
      return menuBar;
   }

   private String createFileContent()
   {
      // getMessages() returns a new list, so sorting it here leaves the queue's own order
      // untouched.
      List messages =  autoConfigSystemLogQueue.getMessages();
      StringBuffer b = new StringBuffer();

      // Sorts with the reverse of LogMessage.compareTo().
      Collections.sort(messages, Collections.reverseOrder());

      Iterator it = messages.iterator();
      // Width of the time column; each row's time text is padded to 30 characters before its
      // message text.
      final int TIME_PAD = 30;

      b.append(pad(TIME_COL_STRING, TIME_PAD)).append(MSG_COL_STRING).append('\n');
      b.append(pad("--------------------", TIME_PAD)).append("--------------------").append('\n');

      while(it.hasNext()){
         LogMessage logMessage = (LogMessage) it.next();

         b.append(pad(logMessage.getTimeString(), TIME_PAD)).append(logMessage.getSystemInfo()).append('\n');
      }

      return b.toString();
   }

   /**
    * Right-pads s with spaces up to size characters; "Time" with size 30 gets 26 spaces, and a
    * string already 30 or more characters long comes back unchanged because the loop starts at
    * zero or below.
    */
   private String pad(String s, int size)
   {
      StringBuffer b = new StringBuffer(s);

      for(int x = size - s.length();  x > 0; x--){
         b.append(' ');
      }

      return b.toString();
   }

   /**
    * Builds a new dialog on every call; nothing is cached.
    */
   public static AutoConfigSystemLogDialog getInstance(VLBaseFrame frame, AutoConfigSystemLogQueue autoConfigSystemLogQueue,  boolean isSaveEnabled, boolean isClearEnabled)
   {
      return new AutoConfigSystemLogDialog(frame, autoConfigSystemLogQueue, isSaveEnabled, isClearEnabled);
   }

   private JPanel createMainPanel()
   {
      JPanel mainPanel = new JPanel();
      mainPanel.setLayout(new BorderLayout());

      JScrollPane scrollPane = new JScrollPane();
      scrollPane.getViewport().setBackground(Color.WHITE);
      scrollPane.getViewport().add(autoConfigGeneralLogTable);
      mainPanel.add(scrollPane);

      // Button panel
      okButton = new JButton(OK_BUTTON_TEXT);
      okButton.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            close();
         }
      });

      clearButton = new JButton(CLEAR_BUTTON_TEXT);
      // Clearing goes through the queue, which evicts each message and so calls msgWillBeRemoved()
      // here, emptying the table one row at a time.
      clearButton.setEnabled(isClearEnabled);
      clearButton.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            autoConfigSystemLogQueue.clear();
         }
      });

      JPanel buttonPanel = new JPanel();
      buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 20, 5));
      buttonPanel.add(clearButton);
      buttonPanel.add(okButton);
      mainPanel.add(BorderLayout.SOUTH, buttonPanel);
      return mainPanel;
   }

   /**
    * The queue lists oldest first; inserting each message at index 0 reverses that, so a queue of
    * [A, B, C] leaves the model as [C, B, A] with the newest row on top.
    */
   private void initModel()
   {
      autoConfigGeneralLogTableModel = new VLAutoConfigGeneralLogTableModel();
      List msgs = autoConfigSystemLogQueue.getMessages();
      Iterator iter = msgs.iterator();

      while(iter.hasNext()) {
         LogMessage logMessage = (LogMessage)iter.next();
         autoConfigGeneralLogTableModel. data.add(0, logMessage);
      }
      autoConfigGeneralLogTable = new JTable(autoConfigGeneralLogTableModel);
   }

   public void close()
   {
      setVisible(false);
      // Unregisters so the queue stops calling into a dialog that is being disposed.
      autoConfigSystemLogQueue.removeQueueListener(this);
      dispose();
   }

   private void updateGUI()
   {
      // Tells the table that any row may have changed, so it rereads and repaints all of them.
      synchronized(autoConfigGeneralLogTableModel){
         autoConfigGeneralLogTableModel.fireTableDataChanged();
      }
   }

   public void msgAdded(LogMessage logMessage)
   {
      synchronized(autoConfigSystemLogQueue){
         // Inserted at row 0 to keep the newest-first order that initModel() set up.
         autoConfigGeneralLogTableModel.data.add(0, logMessage);
      }
      updateGUI();
   }

   public void msgRemoved(int index)
   {
   }

   public void msgWillBeRemoved(int index)
   {
      // The table holds messages newest first, the queue oldest first
      synchronized(autoConfigSystemLogQueue){
         // The queue calls this before removing, so both lists still hold the same count; with 5
         // rows, queue index 0, the oldest, maps to row 4, the bottom row.
         int i = autoConfigGeneralLogTableModel.getRowCount()-1-index;
         autoConfigGeneralLogTableModel.data.remove(i);
      }
      updateGUI();
   }

}
