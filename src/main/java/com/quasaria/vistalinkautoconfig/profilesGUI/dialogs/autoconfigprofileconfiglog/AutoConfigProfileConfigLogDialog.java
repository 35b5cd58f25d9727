/*
 * Shows one profile's configuration load log as read-only text in a dialog and lets the user save
 * that text to a file. The constructor stores the log text and profile name first, then builds the
 * scrollable text panel and the File menu; the panel, the Save action and the title all read those
 * stored values. Closing by the window's close box or by the Close button both go through close(),
 * which hides and then disposes the dialog.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.dialogs.autoconfigprofileconfiglog;

import com.quasaria.vistalinkautoconfig.VLAutoConfigFrame;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileWriter;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class AutoConfigProfileConfigLogDialog extends JDialog
{
   /**
    * Prefix of the window title; the profile name is appended directly after it, so a profile
    * named "Studio" gives "VLAutoConfig Load Log - Studio".
    */
   private static final String TITLE = "VLAutoConfig Load Log - ";
   private static final String OK_BUTTON_TEXT = "Close";

   private JButton okButton;
   private JTextArea textArea = new JTextArea();
   private VLAutoConfigFrame frame;
   /**
    * Both start as empty text and are replaced by the constructor arguments before any panel or
    * menu is built.
    */
   private String mProfileName = "";
   private String mLogInfo = "";

   public AutoConfigProfileConfigLogDialog(VLAutoConfigFrame frame, String logInfo, String profileName)
   {
      super(frame);
      this.frame = frame;
      mProfileName = profileName;
      mLogInfo = logInfo;
      // Sends the window's close box to the same close() the Close button uses, so both paths hide
      // and dispose the dialog.
      addWindowListener(new WindowAdapter()
      {
         public void windowClosing(WindowEvent e)
         {
            close();
         }
      });
      getContentPane().setLayout(new BorderLayout());
      // createMainPanel() copies mLogInfo into the text area, so the fields must be assigned above
      // before it runs.
      getContentPane().add(BorderLayout.CENTER, createMainPanel());
      getContentPane().add(BorderLayout.NORTH, createMenuBar());
      setTitle(TITLE + mProfileName);
   }

   private JMenuBar createMenuBar()
   {
      JMenuBar menuBar = new JMenuBar();
      JMenu fileMenu = new JMenu("File");
      fileMenu.setMnemonic('f');

      JMenuItem exportMenuItem = new JMenuItem("Save");
      exportMenuItem.setEnabled(true);
      exportMenuItem.setMnemonic('S');
      exportMenuItem.addActionListener(new ActionListener()
      {
         public void actionPerformed(ActionEvent e)
         {
            // The AWT save dialog is modal, so setVisible(true) returns only after the user picks
            // a file or cancels.
            FileDialog fc = new FileDialog(frame, "Save AutoConfig Profile Config Load Log", FileDialog.SAVE);
            fc.setVisible(true);

            System.out.println(fc.getDirectory());
            System.out.println(fc.getFile());

            // Either part is null when the user cancels, and then nothing is written.
            if(fc.getDirectory() != null && fc.getFile() != null){
               String fileContent = createFileContent();
               try{
                  // The target path is the chosen directory, a "/" separator and the file name,
                  // and the whole content is written in one call.
                  try(FileWriter fw = new FileWriter(fc.getDirectory() + "/" + fc.getFile())){
                     fw.write(fileContent);
                     fw.flush();
                  }
               }catch(Exception ex){
                  // Any failure while opening or writing is printed to standard output and
                  // reported in a message box naming the file; the dialog stays open.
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

   /**
    * Builds the saved text: a title line with the profile name, a dashed rule, then the log text
    * followed by a newline.
    */
   private String createFileContent()
   {
      StringBuffer b = new StringBuffer();
      b.append("VLAutoConfigSystem: Config Load Log - " + mProfileName).append('\n');
      b.append("----------------------------------------").append('\n');

      b.append(mLogInfo).append('\n');

      return b.toString();
   }

   private JPanel createMainPanel()
   {
      JPanel mainPanel = new JPanel();
      mainPanel.setLayout(new BorderLayout());

      // Asks for a 560 by 400 pixel panel; the scroll pane takes whatever space the button row at
      // the bottom leaves.
      mainPanel.setPreferredSize(new Dimension(560, 400));
      // Read-only, so the shown text always matches what Save writes from mLogInfo.
      textArea.setEditable(false);
      textArea.append(mLogInfo);
      JScrollPane scrollPane = new JScrollPane();
      scrollPane.getViewport().setBackground(Color.WHITE);
      scrollPane.getViewport().add(textArea);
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
      JPanel buttonPanel = new JPanel();
      buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 20, 5));
      buttonPanel.add(okButton);
      mainPanel.add(BorderLayout.SOUTH, buttonPanel);
      return mainPanel;
   }

   /**
    * Hides the window first, then disposes it to release its native window resources.
    */
   private void close()
   {
      setVisible(false);
      dispose();
   }

   /**
    * Only delegates to JDialog.dispose().
    */
   public void dispose()
   {
      super.dispose();
   }

}
