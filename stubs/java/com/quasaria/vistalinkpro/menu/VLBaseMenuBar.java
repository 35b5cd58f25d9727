/*
 * Stand-in for the framework's VLBaseMenuBar: written from the autoconfig client's callers.
 * The framework's standard menus; File holds Exit, the others are empty headings here.
 */
package com.quasaria.vistalinkpro.menu;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class VLBaseMenuBar extends JMenuBar {
	private JMenu fileMenu = new JMenu("File");
	private JMenu treeMenu = new JMenu("Tree");
	private JMenu alarmMenu = new JMenu("Alarm");
	private JMenu configurationMenu = new JMenu("Configuration");
	private JMenu auditMenu = new JMenu("Audit");
	private JMenu adminMenu = new JMenu("Admin");
	private JMenu windowMenu = new JMenu("Window");
	private JMenu helpMenu = new JMenu("Help");
	private JMenuItem fileExitMenuItem = new JMenuItem("Exit");

	public void init() {
		fileMenu.setMnemonic('F');
		fileExitMenuItem.setMnemonic('x');
		fileMenu.add(fileExitMenuItem);
		populateMainMenu();
	}

	protected void populateMainMenu() {
		add(fileMenu);
		add(helpMenu);
	}

	public JMenu getFileMenu() {
		return fileMenu;
	}

	public JMenu getTreeMenu() {
		return treeMenu;
	}

	public JMenu getAlarmMenu() {
		return alarmMenu;
	}

	public JMenu getConfigurationMenu() {
		return configurationMenu;
	}

	public JMenu getAuditMenu() {
		return auditMenu;
	}

	public JMenu getAdminMenu() {
		return adminMenu;
	}

	public JMenu getWindowMenu() {
		return windowMenu;
	}

	public JMenu getHelpMenu() {
		return helpMenu;
	}

	public JMenuItem getFileExitMenuItem() {
		return fileExitMenuItem;
	}
}
