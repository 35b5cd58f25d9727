/*
 * Builds the AutoConfig toolbar on top of VLBaseToolBar. It has two toggle buttons that start and
 * stop the scheduled and alarm profile systems, and one push button that opens the AutoConfig log.
 * initButtons gives each button a text and four images. addToolbarButtons adds the tree and view
 * groups ahead of this group. The getters pass the buttons to other code that wires up their
 * actions.
 */
package com.quasaria.vistalinkautoconfig;

import com.quasaria.resource.image.AutoConfigImageConstants;
import com.quasaria.vistalinkpro.toolbar.VLBaseToolBar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

public class VLAutoConfigToolBar extends VLBaseToolBar {

    private JToggleButton startStopProfileButton = new JToggleButton();
    private JToggleButton startStopAlarmEventButton = new JToggleButton();    
    private JButton autoconfigSystemLogButton = new JButton();

    /**
     * Both toggles are enabled after super.init() returns, so any enabled state set during the
     * base init is replaced.
     */
    public void init() {
        super.init();
        startStopProfileButton.setEnabled(true);        
        startStopAlarmEventButton.setEnabled(true);
    }

    protected void initButtons() {
    	// Each toggle gets its images in stop-then-start order. The log button has only one state,
    	// so it passes the same off/selected pair twice.
    	setupButton(startStopProfileButton, "Start/Stop Schedule Profiles", AutoConfigImageConstants.SCHEDULE_STOP_OFF_IMAGE, AutoConfigImageConstants.SCHEDULE_STOP_ON_SELECTED_IMAGE, 
    			AutoConfigImageConstants.SCHEDULE_START_OFF_IMAGE, AutoConfigImageConstants.SCHEDULE_START_ON_SELECTED_IMAGE);
    	setupButton(startStopAlarmEventButton, "Start/Stop Alarm Profiles", AutoConfigImageConstants.ALARM_STOP_OFF_IMAGE, AutoConfigImageConstants.ALARM_STOP_ON_SELECTED_IMAGE, 
    			AutoConfigImageConstants.ALARM_START_OFF_IMAGE, AutoConfigImageConstants.ALARM_START_ON_SELECTED_IMAGE);    	
    	setupButton(autoconfigSystemLogButton, "Open AutoConfig Log", AutoConfigImageConstants.AUTOCONFIG_LOG_OFF_IMAGE, AutoConfigImageConstants.AUTOCONFIG_LOG_ON_SELECTED_IMAGE, 
    			AutoConfigImageConstants.AUTOCONFIG_LOG_OFF_IMAGE, AutoConfigImageConstants.AUTOCONFIG_LOG_ON_SELECTED_IMAGE);
    }
    
    protected void addToolbarButtons() {
        addTreeButtons();
        addViewButtons(true, true, true);
        addAutoConfigButtons();
    }
    
    protected void addAutoConfigButtons() {
        // The profile controls live in a separate child toolbar. It is added to this toolbar last,
        // so it appears after the tree and view groups.
        JToolBar acToolBar = getChildToolBar("AutoConfig Toolbar");
        JLabel profileLabel = getDefaultToolBarLabel("Profile Systems");
        acToolBar.add(VLBaseToolBar.getVerticalSeparator());
        acToolBar.add(profileLabel);        
        
        acToolBar.add(startStopProfileButton);
    	acToolBar.add(startStopAlarmEventButton);
    	acToolBar.addSeparator();
        acToolBar.add(autoconfigSystemLogButton);

        add(acToolBar);
    }

    /**
     * @return Returns the startStopProfileButton.
     */
    public JToggleButton getStartStopSchedulerButton() {
        return startStopProfileButton;
    }

    /**
     * @return Returns the startStopAlarmEventButton.
     */
    public JToggleButton getStartStopAlarmEventButton() {
        return startStopAlarmEventButton;
    }

    /**
     * @return Returns the autoconfigSystemLogButton.
     */
    public JButton getAutoconfigSystemLogButton() {
        return autoconfigSystemLogButton;
    }
}
