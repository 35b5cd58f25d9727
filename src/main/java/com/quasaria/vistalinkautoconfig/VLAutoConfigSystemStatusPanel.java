/*
 * A two-row status panel that shows, for the scheduler and for the alarm event system, a status
 * icon plus the date and time of its last start and last stop. The constructor places every
 * component by absolute bounds and sets both icons to the critical image, so each row reads as
 * stopped until a notification arrives. After that, updates come only through
 * autoConfigSystemStatusInfo, which the panel receives as a status listener. Two integer codes
 * choose the row and the column, and the matching text field gets a formatted timestamp.
 */
package com.quasaria.vistalinkautoconfig;

import com.quasaria.resource.image.AutoConfigImageConstants;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class VLAutoConfigSystemStatusPanel  extends JPanel implements VLAutoConfigSystemStatusListenerInterface{
	JLabel schedAutoConfigLabel = new JLabel();
	JLabel alarmAutoConfigLabel = new JLabel();
		
	JLabel schedStatusIconLabel = new JLabel();
	JLabel alarmStatusIconLabel = new JLabel();
	
	JLabel schedLastStartLabel = new JLabel();
	JTextField schedLastStartTextField = new JTextField();
	
	JLabel schedLastStopLabel = new JLabel();
	JTextField schedLastStopTextField = new JTextField();
	
	JLabel alarmLastStartLabel = new JLabel();
	JTextField alarmLastStartTextField = new JTextField();
	
	JLabel alarmLastStopLabel = new JLabel();
	JTextField alarmLastStopTextField = new JTextField();


	TitledBorder titledBorder1;
	JPanel systemStatusLabelPanel = new JPanel();
	JLabel systemStatusLabel = new JLabel();
	BorderLayout systemStatusLabelBorderLayout = new BorderLayout();
	
	JPanel systemStatusPanel = new JPanel();
	/**
	 * Gives the time-of-day part of every timestamp and is shared by all getStrDate calls.
	 * SimpleDateFormat keeps internal state, so these calls belong on one thread, such as the
	 * Swing event thread.
	 */
	private SimpleDateFormat timeFormatter = new SimpleDateFormat("HH:mm:ss");
	
	public VLAutoConfigSystemStatusPanel(){
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs after jbInit even when jbInit threw, so both rows always start with the
        // critical image. A row shows the OK image only after a start notification for it.
        schedStatusIconLabel.setIcon(AutoConfigImageConstants.CRITICAL_IMAGE);
		alarmStatusIconLabel.setIcon(AutoConfigImageConstants.CRITICAL_IMAGE);		
	}
    

	/**
	 * iSystemInfoType 1 sets the row's icon to OK and writes its Started field. Type 2 sets the
	 * icon back to critical and writes its Stopped field. iSystemConfigType 1 selects the
	 * scheduler row and 2 the alarm row. Any other value of either code changes nothing, and
	 * szSystemInfo is never read. Example: (2, 1, d, s) gives the scheduler row the critical icon
	 * and puts d in its Stopped field, while its earlier Started text stays.
	 */
	public void autoConfigSystemStatusInfo(int iSystemInfoType, int iSystemConfigType, Date date, String szSystemInfo){
		if(iSystemInfoType  == 1){
			if(iSystemConfigType == 1){
				schedStatusIconLabel.setIcon(AutoConfigImageConstants.OK_IMAGE);
				schedLastStartTextField.setText(getStrDate(date));
			}else if(iSystemConfigType == 2){
				alarmStatusIconLabel.setIcon(AutoConfigImageConstants.OK_IMAGE);
				alarmLastStartTextField.setText(getStrDate(date));
			}
		}else if(iSystemInfoType  == 2){
			if(iSystemConfigType == 1){
				schedStatusIconLabel.setIcon(AutoConfigImageConstants.CRITICAL_IMAGE);
				schedLastStopTextField.setText(getStrDate(date));
			}else if(iSystemConfigType == 2){
				alarmStatusIconLabel.setIcon(AutoConfigImageConstants.CRITICAL_IMAGE);
				alarmLastStopTextField.setText(getStrDate(date));
			}
		}
	}
	
	/**
	 * Joins the locale's medium date form and a 24-hour HH:mm:ss time with a single space. The
	 * date formatter is built anew on each call.
	 */
	private String getStrDate(Date mDate){
		DateFormat dateFormatter = DateFormat.getDateInstance(DateFormat.MEDIUM);
		String strDate = dateFormatter.format(mDate);
		String strTime = timeFormatter.format(mDate);
		return strDate + " " + strTime;
	}
	
    private void jbInit() throws Exception {
		titledBorder1 = new TitledBorder(BorderFactory.createEtchedBorder(Color.white,new Color(134, 134, 134)),
                										" General Status ");
        schedAutoConfigLabel.setHorizontalAlignment(SwingConstants.LEFT);
        schedAutoConfigLabel.setText("Scheduler System:");
        schedAutoConfigLabel.setBounds(new Rectangle(4, 1, 163, 21));
        // The outer panel uses a BorderLayout: the heading strip goes NORTH and the absolutely
        // positioned grid fills CENTER.
        this.setLayout(new BorderLayout());
        alarmAutoConfigLabel.setText("Alarm Event System:");
        alarmAutoConfigLabel.setBounds(new Rectangle(4, 31, 142, 21));
		
        systemStatusLabelPanel.setLayout(systemStatusLabelBorderLayout);
        // The headings are aligned by leading spaces, not by layout. They line up over the start
        // fields (x 150) and stop fields (x 290) only at the current font, so moving those fields
        // means changing this padding too.
        systemStatusLabel.setText("                                                    Started:                                Stopped:");
        systemStatusLabelPanel.add(systemStatusLabel, BorderLayout.CENTER);
        // With a null layout, each child is placed only by its setBounds rectangle: the scheduler
        // row at y 1 and the alarm row at y 31. The setPreferredSize calls on the children do not
        // affect where they sit.
        systemStatusPanel.setLayout(null);
        
        alarmLastStopTextField.setPreferredSize(new Dimension(130, 21));
        alarmLastStopTextField.setHorizontalAlignment(SwingConstants.CENTER);
        alarmLastStopTextField.setBounds(new Rectangle(290, 31, 130, 21));
        schedLastStopTextField.setPreferredSize(new Dimension(130, 21));
        schedLastStopTextField.setHorizontalAlignment(SwingConstants.CENTER);
        schedLastStopTextField.setBounds(new Rectangle(290, 1, 130, 21));
        alarmLastStartTextField.setPreferredSize(new Dimension(130, 21));
        alarmLastStartTextField.setHorizontalAlignment(SwingConstants.CENTER);
        alarmLastStartTextField.setBounds(new Rectangle(150, 31, 130, 21));
        schedLastStartTextField.setPreferredSize(new Dimension(130, 21));
        schedLastStartTextField.setHorizontalAlignment(SwingConstants.CENTER);
        schedLastStartTextField.setBounds(new Rectangle(150, 1, 130, 21));
        
        // The icons at x 125 fill the gap between the row labels and the start fields at x 150.
        schedStatusIconLabel.setBounds(new Rectangle(125, 1, 30, 21));
        alarmStatusIconLabel.setBounds(new Rectangle(125, 31, 30, 21));
        
        this.setBorder(titledBorder1);
        // The preferred height of 100 has to hold the titled border, the heading strip and both
        // 21-pixel rows, which end at y 52.
        this.setPreferredSize(new Dimension(10, 100));
        systemStatusPanel.add(schedStatusIconLabel,null);
        systemStatusPanel.add(alarmStatusIconLabel,null);
        systemStatusPanel.add(alarmAutoConfigLabel, null);
        systemStatusPanel.add(schedAutoConfigLabel, null);
        systemStatusPanel.add(schedLastStartTextField, null);
        systemStatusPanel.add(schedLastStopTextField, null);
        systemStatusPanel.add(alarmLastStopTextField, null);
        systemStatusPanel.add(alarmLastStartTextField, null);        
        this.add(systemStatusLabelPanel, BorderLayout.NORTH);
        this.add(systemStatusPanel, BorderLayout.CENTER);
    }
}
