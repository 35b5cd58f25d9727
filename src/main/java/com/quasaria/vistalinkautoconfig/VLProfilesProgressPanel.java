/*
 * Shows one label and one progress bar for each profile being configured, stacked in two
 * single-column grids: names on the west side, bars in the center. As a config-dispatch listener,
 * it adds a group when profileAction gets code 1 and removes it on code 2. The key is the profile
 * name plus the configuration name, and every change rebuilds both grids from the Hashtable.
 * configProgressUpdate finds a group by the key it is given and sets that bar's minimum, maximum
 * or value. Table access is guarded by synchronized(this), while the Swing rebuild works on a
 * copied list.
 */
package com.quasaria.vistalinkautoconfig;

import com.quasaria.vistalinkautoconfig.configdispatch.VLConfigDispatchListenerInterface;
import com.quasaria.vistalinkautoconfig.configdispatch.VLConfigElement;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class VLProfilesProgressPanel extends JPanel implements VLConfigDispatchListenerInterface{
    BorderLayout profileProgressBorderLayout = new BorderLayout();
    /**
     * Zero rows with one column lets the grid hold any number of components.
     * rebuildProgressDisplay also sets the row count to the current number of groups.
     */
    GridLayout profileNameGridLayout = new GridLayout(0, 1);
    GridLayout profileProgressGridLayout = new GridLayout(0, 1);
    JPanel profileNamePanel = new JPanel();
    JPanel profileProgressPanel = new JPanel();
    
    /**
     * Maps the joined profile and configuration name to its label and bar. Hashtable order is not
     * insertion order, so rows can change position on each rebuild.
     */
    private Hashtable progressGroupsTable = new Hashtable();

	public VLProfilesProgressPanel(){
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	public VLConfigDispatchListenerInterface getConfigDispatcherListener() {
		return this;
	}
	
	private void jbInit() throws Exception {
    	this.setLayout(profileProgressBorderLayout);        
        profileProgressPanel.setLayout(profileProgressGridLayout);
        profileNamePanel.setLayout(profileNameGridLayout);
        this.add(profileNamePanel,BorderLayout.WEST);
        this.add(profileProgressPanel,BorderLayout.CENTER);
	}

    private void rebuildProgressDisplay() {
		// The panel is hidden while its children are removed and re-added, and shown again only
		// once both grids are refilled.
		this.setVisible(false);
        profileProgressPanel.removeAll();
        profileNamePanel.removeAll();
        
        profileProgressGridLayout.setRows(progressGroupsTable.size());
        profileNameGridLayout.setRows(progressGroupsTable.size());                
        
        // Copy the groups under the lock, then build the display from the copy
        Vector progressGroups;
        synchronized (this) {
            progressGroups = new Vector(progressGroupsTable.values());
        }
        
        // Label i and bar i come from the same group in the same copied list, so each name stays
        // in line with its bar.
        for (int i = 0; i < progressGroups.size(); i++) {
            ProgressDisplayGroup progressDisplayGroup = (ProgressDisplayGroup) progressGroups.get(i);
            profileProgressPanel.add(progressDisplayGroup.mProgressBar);
            profileNamePanel.add(progressDisplayGroup.mProgressLabel);
        }
        this.setVisible(true);
    }
    
    //VLConfigDispatchListenerInterface
	public void profileAction(int iProfileAction, VLConfigElement configElement, Date date){
        // The key is the profile name followed directly by the configuration name. The caller of
        // configProgressUpdate must pass the same string as szProfileKey, or its updates are
        // silently dropped.
        String currentKey = configElement.getProfileName() + configElement.getProfileConfigurationName();
        // A repeated code 1 for the same key replaces the old group with a new bar at
        // JProgressBar's default range of 0 to 100.
        if (iProfileAction == PROFILE_STARTED) {
            //new profile
            String progressLabelTitle = configElement.getProfileName() + "(" + configElement.getProfileConfigurationName() + ")";
            JLabel profileProgressLabel = new JLabel(progressLabelTitle);
            JProgressBar profileProgressBar = new JProgressBar();
            ProgressDisplayGroup progressDisplayGroup = new ProgressDisplayGroup(profileProgressLabel, profileProgressBar);
            synchronized(this) {
                progressGroupsTable.put(currentKey, progressDisplayGroup);
            }

            rebuildProgressDisplay();
			
		}else if(iProfileAction == PROFILE_STOPPED){
			// finished profile
            synchronized (this) {
                progressGroupsTable.remove(currentKey);
            }
			rebuildProgressDisplay();
		}
	}

	/**
	 * This panel does not show config actions; the method is empty.
	 */
	public void configAction(int iConfigAction, int iProfileType, String szProfileName, String szAction){
	}

	public void configProgressUpdate(int iProgressType, int iProfileType, String szProfileName, int iProgressValue, String szProfileKey){
		// szProfileKey identifies the progress group of the profile being configured
	    ProgressDisplayGroup progressDisplayGroup;
        synchronized (this) {
            progressDisplayGroup = (ProgressDisplayGroup) progressGroupsTable.get(szProfileKey);
        }
        
        if (progressDisplayGroup == null) {
            return;
        }
	    
		// Type 0 sets the minimum, 1 the maximum and 2 the current value, and other types are
		// ignored. Example: type 0 with 0, then type 1 with 40, then type 2 with 10 shows a bar
		// one quarter full.
		if(iProgressType == PROGRESS_MIN_VALUE){
			progressDisplayGroup.mProgressBar.setMinimum(iProgressValue);
		}else if(iProgressType == PROGRESS_MAX_VALUE){
			progressDisplayGroup.mProgressBar.setMaximum(iProgressValue);
		}else if(iProgressType == PROGRESS_PRESENT_VALUE){
			progressDisplayGroup.mProgressBar.setValue(iProgressValue);
		}
	}
	
    public void refreshProgressPanel() {
        // Clearing drops every group, so later progress for an old key is ignored until code 1
        // adds that key again.
        progressGroupsTable.clear();
        rebuildProgressDisplay();
    }

    
    /**
     * Pairs one profile's label and bar so that rebuildProgressDisplay can place them in matching
     * rows of the two grids.
     */
    class ProgressDisplayGroup {
        
        public JLabel mProgressLabel;
        public JProgressBar mProgressBar;
        
        public ProgressDisplayGroup(JLabel progressLabel, JProgressBar progressBar) {
            mProgressLabel = progressLabel;
            mProgressBar = progressBar;
        }
    }
	
}
