/*
 * Builds the application's menu bar, placing an AutoConfig menu between the Configuration and
 * Audit menus. The AutoConfig menu holds a View Calendar item and Scheduler System and Alarm Event
 * System submenus, each with Start and Stop check items. It also holds a Log/Config Split submenu
 * with Horizontal and Vertical radio items, and a Refresh profiles item. init runs the base setup
 * first, then sets text, icons and mnemonics, then adds the items in menu order; the getters
 * expose the items so other code can attach actions and set their state.
 */
package com.quasaria.vistalinkautoconfig;

import com.quasaria.resource.image.ClientImageConstants;
import com.quasaria.resource.image.ModelElementImageConstants;
import com.quasaria.vistalinkpro.menu.VLBaseMenuBar;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

public class VLAutoConfigMenuBar extends VLBaseMenuBar{
	/**
	 * Items are created with the object, so the getters return usable items even before init runs.
	 */
	JMenu autoConfigMenu = new JMenu();
	JMenuItem viewCalendarMenuItem = new JMenuItem();
	JMenu schedulerSystemMenu = new JMenu();
	JCheckBoxMenuItem schedStartSystemItem = new JCheckBoxMenuItem();
	JCheckBoxMenuItem schedStopSystemItem = new JCheckBoxMenuItem();
	JMenu alarmEventSystemMenu = new JMenu();
	JCheckBoxMenuItem alarmSystemStartItem = new JCheckBoxMenuItem();
	JCheckBoxMenuItem alarmSystemStopItem = new JCheckBoxMenuItem();
	JMenu viewOrientationMenu = new JMenu();
	JRadioButtonMenuItem horizontalRadioButtonMenuItem = new JRadioButtonMenuItem();
	JRadioButtonMenuItem verticalRadioButtonMenuItem = new JRadioButtonMenuItem();
	JMenuItem refreshProfilesItem = new JMenuItem();
	
	@Override
	public void init() {
		// The base setup runs first, then the AutoConfig items are configured and only afterwards
		// added, so the menu is complete when init returns.
		super.init();
		initAutoConfigMenu();
        populateAutoConfigMenu();
	}

	@Override
	protected void populateMainMenu() {
		// The order of these calls is the left-to-right order of the menus on the bar.
		add(getFileMenu());
		add(getTreeMenu());
		add(getAlarmMenu());
		add(getConfigurationMenu());
		add(getAutoConfigMenu());
		add(getAuditMenu());
		add(getAdminMenu());
		add(getWindowMenu());
		add(getHelpMenu());
	}
	
	protected void initAutoConfigMenu() {
		autoConfigMenu.setMnemonic('u');
        autoConfigMenu.setText("AutoConfig");
		
        viewCalendarMenuItem.setText("View Calendar");
        viewCalendarMenuItem.setIcon(ClientImageConstants.CALENDAR_IMAGE);
        viewCalendarMenuItem.setMnemonic('C');
		
		// Each submenu adds its own items as it is set up, while the top-level AutoConfig entries
		// are added later in populateAutoConfigMenu.
		initSchedSystemSubMenu();
        initAlarmEventSystemSubMenu();
        initViewOrientationSubMenu();
		refreshProfilesItem.setMnemonic('r');
		refreshProfilesItem.setText("Refresh profiles");
	}
	
	protected void populateAutoConfigMenu() {
		// Separators split the menu into groups: calendar, the two system submenus, the split
		// orientation, and refresh.
		autoConfigMenu.add(viewCalendarMenuItem);
        autoConfigMenu.addSeparator();
        autoConfigMenu.add(schedulerSystemMenu);
        autoConfigMenu.add(alarmEventSystemMenu);
        autoConfigMenu.addSeparator();
        autoConfigMenu.add(viewOrientationMenu);
        autoConfigMenu.addSeparator();
        autoConfigMenu.add(refreshProfilesItem);
	}
	
    private void initSchedSystemSubMenu() {
        schedulerSystemMenu.setMnemonic('s');
        schedulerSystemMenu.setText("Scheduler System");
        schedulerSystemMenu.setIcon(ModelElementImageConstants.SCHEDULE_PROFILE_IMAGE);
        
        schedStartSystemItem.setText("Start");
        // The Start and Stop items show no icon; only the submenu carries the schedule profile
        // image.
        schedStartSystemItem.setIcon(null);
        schedStopSystemItem.setText("Stop");
        schedStopSystemItem.setIcon(null);
        
        schedulerSystemMenu.add(schedStartSystemItem);
        schedulerSystemMenu.add(schedStopSystemItem);
    }
    
    private void initAlarmEventSystemSubMenu() {    
        alarmEventSystemMenu.setMnemonic('a');
        alarmEventSystemMenu.setText("Alarm Event System");
        // Uses the same alarm profile image that marks alarm rows in the log table.
        alarmEventSystemMenu.setIcon(ModelElementImageConstants.ALARM_PROFILE_IMAGE);
        
        alarmSystemStartItem.setText("Start");
        alarmSystemStartItem.setIcon(null);
        
        alarmSystemStopItem.setText("Stop");
        alarmSystemStopItem.setIcon(null);
        
        alarmEventSystemMenu.add(alarmSystemStartItem);
        alarmEventSystemMenu.add(alarmSystemStopItem);
    }
    
    private void initViewOrientationSubMenu() {
        viewOrientationMenu.setText("Log/Config Split");
        viewOrientationMenu.setMnemonic('p');
        
        // This class puts the two orientation items in no button group, so any exclusive choice
        // between them is handled by the code that uses the getters.
        horizontalRadioButtonMenuItem.setMnemonic('H');
        horizontalRadioButtonMenuItem.setText("Horizontal");
        verticalRadioButtonMenuItem.setMnemonic('V');
        verticalRadioButtonMenuItem.setText("Vertical");
        
        viewOrientationMenu.add(horizontalRadioButtonMenuItem);
        viewOrientationMenu.add(verticalRadioButtonMenuItem);
    }

	/**
	 * Also used by populateMainMenu to place this menu on the bar.
	 */
	public JMenu getAutoConfigMenu() {
		return autoConfigMenu;
	}

	public JMenuItem getViewCalendarMenuItem() {
		return viewCalendarMenuItem;
	}

	public JMenu getSchedulerSystemMenu() {
		return schedulerSystemMenu;
	}

	public JCheckBoxMenuItem getSchedStartSystemItem() {
		return schedStartSystemItem;
	}

	public JCheckBoxMenuItem getSchedStopSystemItem() {
		return schedStopSystemItem;
	}

	public JMenu getAlarmEventSystemMenu() {
		return alarmEventSystemMenu;
	}

	public JCheckBoxMenuItem getAlarmSystemStartItem() {
		return alarmSystemStartItem;
	}

	public JCheckBoxMenuItem getAlarmSystemStopItem() {
		return alarmSystemStopItem;
	}

	public JMenu getViewOrientationMenu() {
		return viewOrientationMenu;
	}

	public JMenuItem getRefreshProfilesItem() {
		return refreshProfilesItem;
	}

	public JRadioButtonMenuItem getHorizontalRadioButtonMenuItem() {
		return horizontalRadioButtonMenuItem;
	}

	public JRadioButtonMenuItem getVerticalRadioButtonMenuItem() {
		return verticalRadioButtonMenuItem;
	}
}
