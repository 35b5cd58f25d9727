/*
 * Builds and runs the main window of an auto-configuration client: a Swing layout with a tree,
 * status and log panels and a view pane, plus the lifecycle of four background dispatchers for
 * system status, configuration loads, schedules and alarm events. init loads the settings, builds
 * the layout and starts the status dispatcher. startFrameDiscoverySystem starts the config
 * dispatcher. handleLogin registers the client and, when the application type is 4, starts the
 * schedule and alarm systems according to the saved flags. The start/stop actions flip those same
 * flags in the VLAutoConfigSystemSettings singleton, and shutdownSystem stops every dispatcher and
 * writes the layout back to both settings stores.
 */
package com.quasaria.vistalinkautoconfig;

import com.quasaria.prod.config.xml.QuasariaConfiguration;
import com.quasaria.prod.evertzprofiles.ProfileManagerInterface;
import com.quasaria.prod.evertzprofiles.ProfileManagerListener;
import com.quasaria.prod.gui.ClientColors;
import com.quasaria.prod.interfaces.RemoteClientCallbackInt;
import com.quasaria.prod.model.BaseAgent;
import com.quasaria.prod.model.Card;
import com.quasaria.prod.model.CardInstance;
import com.quasaria.prod.model.Configuration;
import com.quasaria.prod.model.IUpdateableSeverity;
import com.quasaria.prod.model.Root;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.prod.serialized.rmi.RemoteClientRequest;
import com.quasaria.prod.splash.ISplash;
import com.quasaria.prod.tree.TreeRenderer;
import com.quasaria.vistalinkautoconfig.aesystem.AETrapDispatcher;
import com.quasaria.vistalinkautoconfig.configdispatch.VLConfigDispatcher;
import com.quasaria.vistalinkautoconfig.configprofilelog.ConfigProfileLogManager;
import com.quasaria.vistalinkautoconfig.profilesGUI.dialogs.autoconfigsystemlog.AutoConfigSystemLogDialog;
import com.quasaria.vistalinkautoconfig.profilesGUI.dialogs.autoconfigsystemlog.AutoConfigSystemLogQueue;
import com.quasaria.vistalinkautoconfig.scheduler.VLSchedDispatcher;
import com.quasaria.vistalinkpro.IFlashListener;
import com.quasaria.vistalinkpro.IMasterManager;
import com.quasaria.vistalinkpro.IStartupResults;
import com.quasaria.vistalinkpro.VLBaseFrame;
import com.quasaria.vistalinkpro.command.autodiscovery.RestoreDiscoveryStatusPanelCommand;
import com.quasaria.vistalinkpro.ioc.init.AppInfo;
import com.quasaria.vistalinkpro.util.Unwrapper;
import com.quasaria.vistalinkpro.util.settings.IVLSystemSettings;
import com.quasaria.vistalinkpro.views.NullView;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * Implements the flash, action, profile-manager and system-status listener interfaces so that one
 * object receives timer ticks, menu actions and status events, and can be handed to the
 * dispatchers it creates as their owner.
 */
public class VLAutoConfigFrame extends VLBaseFrame implements
        IFlashListener,
        ActionListener,
        ProfileManagerListener,
        VLAutoConfigSystemStatusListenerInterface {


    /**
     * Read only by updateSchedFunctionality. When true, the scheduler and alarm menus and the
     * refresh item are enabled and synced to the saved start flags; when false they stay disabled.
     */
    public static boolean mbProfileSystemMaster = false;
    /**
     * Gates extra console output, such as the event number that serverUpdatedAlarmDB prints.
     */
    public static boolean mbDebug = false;
    /**
     * When true, shutdownSystem skips writing the "Client Shutdown" audit entry.
     */
    static boolean SERVER_SHUTDOWN = false;
    /**
     * Set to true only as the last step of init's try block, so any exception during start-up
     * leaves it false.
     */
    private boolean mbIsInitialize = false;
    /**
     * Only stored and returned here; the start/stop actions read the settings singleton's flags
     * rather than this field.
     */
    private boolean mbSchedSystemEnabled = true;
    boolean mbStartDiscoveryFinished = false;
    private boolean mbVerticalViewEnabled = false;
    private boolean mbClearSystemLogEnabled = false;
    private boolean mbSaveSystemLogEnabled = false;
    /**
     * Maps a profile name to its Integer profile type. setAutoSystemProfiles fills it at login and
     * restartAutoConfigSystem edits it; a type of 1 drives a scheduler restart and a type of 2
     * drives an alarm-profile refresh.
     */
    private Hashtable mvAutoSystemProfiles = new Hashtable();
    /**
     * Base window title; updateTitle replaces it and updateSystemTitle appends the active view's
     * title to it.
     */
    private String mszSystemTitle = "Slave - VistaLINK PRO Autoconfig System";
    private VLAutoConfigSystemStatusDispatcher mSystemStatusDispatcher = null;
    private VLConfigDispatcher mConfigDispatcher = null; //Config dispatcher Thread
    /**
     * Null whenever the schedule system is stopped; startSchedulerSystem creates a new instance
     * and stopSchedulerSystem clears it.
     */
    private VLSchedDispatcher mVLSchedDispatcher = null;
    /**
     * Null whenever the alarm-event system is stopped; startAlarmEventSystem creates it and
     * stopAlarmEventSystem clears it, so callers check it for null before use.
     */
    private AETrapDispatcher mAETrapDispatcher = null;
    public static int WINDOW_SPACING = 20;
    //==== local GUI withdraw manager ===//
    private int miProfileSlider = DEFAULT_SPLIT_SIZE;
    /**
     * Last divider location of the tree split while the tree was visible. It is saved instead of
     * the live divider when the tree is hidden, because hiding moves the divider to 0.
     */
    private int miLastTreeSliderPosition = DEFAULT_SPLIT_SIZE;
    /**
     * Tree divider position chosen by applySystemSettings. It is applied later by
     * applySliderStartupPos and also serves as a fallback in updateTreeVisible.
     */
    private int mSliderStartupPos = 0;
    /**
     * Number of alarm and schedule log events to display. It is stored here so shutdownSystem can
     * save it, and it is passed on to the config profile log manager.
     */
    private int miConfigLoadLogSize = 0;
    /**
     * Starts as the full screen size; applySystemSettings replaces it with the saved or derived
     * size, and windowOpened resizes the frame to it.
     */
    private Dimension mFrameStartupSize = Toolkit.getDefaultToolkit().getScreenSize();
    //Local ScrollPanes
    JSplitPane schedulerSplitPanel = new JSplitPane();
    /**
     * Outermost split: the tree scroll pane on the left and schedulerSplitPanel on the right.
     */
    JSplitPane treeSplitPanel = new JSplitPane();
    /**
     * Shared buffer of system status messages. It is registered with the status dispatcher and
     * handed to the log dialog; its queue size is what the settings call the number of general log
     * display events.
     */
    AutoConfigSystemLogQueue autoConfigSystemLogQueue = new AutoConfigSystemLogQueue();
    JPanel mainAutoConfigPane = new JPanel();
    JSplitPane infoAutoConfigPane = new JSplitPane();
    JPanel systemStatusPanel = new JPanel();
    VLProfilesStatusPanel profileStatusPanel = new VLProfilesStatusPanel();
    VLAutoConfigSystemStatusPanel autoconfigSystemStatusPanel = new VLAutoConfigSystemStatusPanel();
    VLProfilesProgressPanel profileProgressPanel = new VLProfilesProgressPanel();
    /**
     * Created in jbInit because it needs this frame. Until then it is null, and
     * startAutoConfigThreads and updateConfigProfileLogView both depend on it.
     */
    VLAutoConfigLoadLogPanel configLoadLogPanel;
    private JScrollPane graphicsScrollPane = new JScrollPane();
    private JPanel discoveryPanel = new JPanel();
    JScrollPane vlSchedLogScrollPane = new JScrollPane();
    BorderLayout schedLogDisplayBorderLayout = new BorderLayout();
    //LISTENERS
    private VLTreeSelectionListener treeSelectionListener = null; // used in tree
    /**
     * Kept so that a visible log dialog is not opened twice; see
     * showAutoconfigSystemLog_actionPerformed.
     */
    private AutoConfigSystemLogDialog dialogAutoConfigSystemLog = null;
    /**
     * Created on first use by getConfigProfileLogManager.
     */
    private ConfigProfileLogManager mConfigProfileLogManager = null;

    /**
     * Only forwards to the base frame; the real set-up happens in init, which must be called
     * afterwards.
     */
    public VLAutoConfigFrame(ISplash splashInterface, IMasterManager masterManager, 
            IStartupResults startupResults, AppInfo appInfo) {
        super(splashInterface, masterManager, startupResults, appInfo);
    }

    /**
     * Order matters: the auto-config settings are loaded before anything reads them, and jbInit
     * creates configLoadLogPanel before updateConfigProfileLogView uses it. The status dispatcher
     * gets its three listeners before its thread starts. Any exception is printed and stops the
     * remaining steps, which leaves the initialized flag false.
     */
    public void init() {
        super.init();

        VLAutoConfigSystemSettings.getInstance().loadSystemSettings();
        checkSchedulingOption();

        try {
            this.initializeFlashTimer(this);
            jbInit();
            //Icon for Main Frame, taskbar and minimized window.
            this.setIconImage(super.getVistaLinkImageIcon().getImage());
            this.updateSystemTitle();

            initializeTree(true);
            addTreeToDisplay();

            // start the System Status thread
            mSystemStatusDispatcher = new VLAutoConfigSystemStatusDispatcher();
            // Three listeners receive each status event: this frame (whose handler is empty), the
            // log queue that feeds the log dialog, and the status panel shown in the window.
            mSystemStatusDispatcher.registerListener(this);
            mSystemStatusDispatcher.registerListener(autoConfigSystemLogQueue);
            mSystemStatusDispatcher.registerListener(autoconfigSystemStatusPanel);
            mSystemStatusDispatcher.start();

            //general mouse listeners
            menuBar.addMouseListener(new vlGeneralMouseListener(this));
            getVLToolBar().addMouseListener(new vlGeneralMouseListener(this));

            addMouseListener(new vlGeneralMouseListener(this));

            // Relies on configLoadLogPanel from jbInit. A RemoteException here is caught below and
            // skips the final updates, including the initialized flag.
            updateConfigProfileLogView();
            updateUserFunctionality();
            setIsInitialize(true);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * View type codes this frame supports, returned to the base frame as they are.
     */
    protected int[] getViewTypes() {
        return new int[]{2, 1, 3, 4, 6};
    }

    /**
     * Used when shutting down from the login stage: it marks the shutdown, disconnects from the
     * server and audits the event. Unlike shutdownSystem, it neither stops dispatchers nor saves
     * settings.
     */
    public void fromLoginShutdown() {
        isShuttingDown = true;
        shutdownRMIServerConnection();
        getAuditLogger().log("Client Shutdown", null); //log shutdown event
    }

    public boolean isShutdown() {
        return isShuttingDown;
    }

    protected void updateAppSpecificFunctionality() {
        updateSchedFunctionality();
    }

    /**
     * Starts by disabling the scheduler menus, so a standalone system returns with them off.
     * Otherwise the save and purge log privileges are read for the log dialog. Only on the master
     * are the menus enabled and the radio items, toolbar toggles and tooltips synced to the saved
     * start flags.
     */
    void updateSchedFunctionality() {
        // disable the buttons as default.
        enableSchedFunctionality(false);

        if (isStandaloneSystem()) {
            return;
        }

        //privilege checks
        setSystemLogSaveEnabled(getCredentialManager().getSchedPrivilege("Auto Config privileges only",
                "Save AutoConfig Log"));
        setSystemLogClearEnabled(getCredentialManager().getSchedPrivilege("Auto Config privileges only",
                "Purge AutoConfig Log"));
        // if Master - enable all
        if (mbProfileSystemMaster) {
            getAutoConfigMenuBar().getSchedulerSystemMenu().setEnabled(true);
            getAutoConfigMenuBar().getAlarmEventSystemMenu().setEnabled(true);
            getAutoConfigMenuBar().getRefreshProfilesItem().setEnabled(true);

            setItem_SchedulerSystem(VLAutoConfigSystemSettings.getInstance().isSchedulerSystemEnabled());
            getAutoConfigToolBar().getStartStopSchedulerButton().setSelected(
                    VLAutoConfigSystemSettings.getInstance().isSchedulerSystemEnabled());
            setToolTipToStartStopSchedulerButton(getAutoConfigToolBar().getStartStopSchedulerButton().isSelected());
            setItem_AlarmEventSystem(VLAutoConfigSystemSettings.getInstance().isAlarmEventSystemEnabled());
            getAutoConfigToolBar().getStartStopAlarmEventButton().setSelected(
                    VLAutoConfigSystemSettings.getInstance().isAlarmEventSystemEnabled());
            setToolTipToStartStopAlarmEventButton(getAutoConfigToolBar().getStartStopAlarmEventButton().isSelected());
        }
    }

    private VLAutoConfigToolBar getAutoConfigToolBar() {
        return (VLAutoConfigToolBar) getVLToolBar();
    }

    /**
     * The tooltip names the action the next click will take: a selected (running) button reads
     * "Stop", a deselected one reads "Start".
     */
    private void setToolTipToStartStopSchedulerButton(boolean enabled) {
        if (enabled) {
            getAutoConfigToolBar().getStartStopSchedulerButton().setToolTipText("Stop Schedule Profiles");
        }
        else {
            getAutoConfigToolBar().getStartStopSchedulerButton().setToolTipText("Start Schedule Profiles");
        }
    }

    private void setToolTipToStartStopAlarmEventButton(boolean enabled) {
        if (enabled) {
            getAutoConfigToolBar().getStartStopAlarmEventButton().setToolTipText("Stop Alarm Profiles");
        }
        else {
            getAutoConfigToolBar().getStartStopAlarmEventButton().setToolTipText("Start Alarm Profiles");
        }
    }

    public void hideTreeNodes() {
    }
    /**
     * Keeps the start and stop radio items mutually exclusive: exactly one of the pair is
     * selected.
     */
    private void setItem_AlarmEventSystem(boolean mbStart) {
        getAutoConfigMenuBar().getAlarmSystemStartItem().setSelected(mbStart);
        getAutoConfigMenuBar().getAlarmSystemStopItem().setSelected(!mbStart);
    }

    private void setItem_SchedulerSystem(boolean mbStart) {
        getAutoConfigMenuBar().getSchedStartSystemItem().setSelected(mbStart);
        getAutoConfigMenuBar().getSchedStopSystemItem().setSelected(!mbStart);
    }

    /**
     * Skipped on standalone systems. If the user holds the master privilege, the remote client
     * callback is marked with client type 4 and its registration is sent to the server again. Any
     * failure, including a missing connector, is printed and ignored, so login continues as a
     * non-master.
     */
    public void getStatusAutoConfigSystem() {
        if (isStandaloneSystem()) {
            return;
        }

        try {
            if (getCredentialManager().getSchedPrivilege("Auto Config privileges only",
                    "Master Auto Config System")) {
                RemoteClientCallbackInt remoteClient = getMasterManager().getRMIServerConnector().getRemoteClient();
                remoteClient.setClientType(4);
                getMasterManager().getRMIServerConnector().getQuasariaRMIServer().updateClientRegisterInfo(
                        getMasterManager().getRMIServerConnector().getRemoteClient());
            }
        }
        catch (Exception e) {
            System.out.println("getSchedulerStatus, exception=" + e.getMessage());
        }
    }

    /**
     * Enables or disables the scheduler menu, the alarm-event menu and the refresh item as one
     * group.
     */
    private void enableSchedFunctionality(boolean enable) {
        getAutoConfigMenuBar().getSchedulerSystemMenu().setEnabled(enable);
        getAutoConfigMenuBar().getAlarmEventSystemMenu().setEnabled(enable);
        getAutoConfigMenuBar().getRefreshProfilesItem().setEnabled(enable);
    }

    private VLAutoConfigMenuBar getAutoConfigMenuBar() {
        return (VLAutoConfigMenuBar) menuBar;
    }

    /**
     * Only records the flag; starting and stopping go through the settings singleton, not through
     * this value.
     */
    public void enableSchedSystem(boolean bEnable) {
        mbSchedSystemEnabled = bEnable;
    }

    public boolean isSchedSystemEnabled() {
        return mbSchedSystemEnabled;
    }

    /**
     * Each saved window value uses -1 to mean unset. A missing width or height falls back to the
     * screen size, with the height reduced by WINDOW_SPACING, and a missing position falls back to
     * 0. Example: on a 1920x1080 screen with no saved values, the frame becomes 1920x1060 at
     * (0,0).
     */
    public void applySystemSettings() {

        // first get all the GUI settings
        int iXPos = getSystemSettings().getWindowX();
        int iYPos = getSystemSettings().getWindowY();
        int iWidth = getSystemSettings().getWidth();
        int iHeight = getSystemSettings().getHeight();
        boolean isTreeDisplayed = getSystemSettings().isTreeDisplayed();
        getTreeScrollPane().setVisible(isTreeDisplayed);

        // execute all commands
        getCommandFactory().getRestoreDisplayTreeSettingsCommand().execute();
        new RestoreDiscoveryStatusPanelCommand(getDiscoveryStatusPanel(), getSystemSettings()).execute();

        // Recomputed from the screen here, so a size from an earlier call never carries over as
        // the default.
        mFrameStartupSize = Toolkit.getDefaultToolkit().getScreenSize();
        mFrameStartupSize.height = mFrameStartupSize.height - WINDOW_SPACING;

        if (iWidth != -1) {
            mFrameStartupSize.width = iWidth;
        }
        if (iHeight != -1) {
            mFrameStartupSize.height = iHeight;
        }

        // position
        Point frameLocation = new Point();
        if (iXPos != -1) {
            frameLocation.x = iXPos;
        }
        else {
            frameLocation.x = 0;
        }
        if (iYPos != -1) {
            frameLocation.y = iYPos;
        }
        else {
            frameLocation.y = 0;
        }

        getMasterManager().getHardwareGraph().setVirtualHardwareAllowed(getSystemSettings().isVirtualHardwareAllowed());
        // apply the system settings
        this.setFrameStartUpSize(mFrameStartupSize);
        this.setSize(mFrameStartupSize);
        this.setLocation(frameLocation);

        // set the divider location, this is the drag bar for the tree
        int sliderPosition = -1;
        // Only stored here; applySliderStartupPos applies it to the tree split later, once the
        // frame has its real size.
        if (getSystemSettings().getWindowSliderPos() != -1) {
            sliderPosition = getSystemSettings().getWindowSliderPos();
        }
        else {
            sliderPosition = miLastTreeSliderPosition;
        }
        this.setSliderStartupPos(sliderPosition);

        enableToolbar(getSystemSettings().isToolbarEnabled());
        enableMenubar(getSystemSettings().isMenubarEnabled());

        //Restore the view for Scheduler System
        setVerticalViewEnabled(VLAutoConfigSystemSettings.getInstance().isVerticalEnabled());
        // set position of Scheduler Panel Slider
        if (VLAutoConfigSystemSettings.getInstance().getProfileSliderPos() != VLAutoConfigSystemSettings.INVALID_DIMENSION) {
            miProfileSlider = VLAutoConfigSystemSettings.getInstance().getProfileSliderPos();
        }
        else {
            miProfileSlider = DEFAULT_SPLIT_SIZE;
        }

        // The view pane starts hidden; updateSystemSlider shows it as soon as any view manager
        // holds a view.
        getViewPane().setVisible(false);
        schedulerSplitPanel.setDividerLocation(miProfileSlider);

        setProfileLogSliderPos(VLAutoConfigSystemSettings.getInstance().getProfileLogSliderPos());

        // The saved sizes go to the general log queue and to the config profile log manager.
        updateGeneralLogDisplayEvents(VLAutoConfigSystemSettings.getInstance().getGeneralLogDisplayEvents());
        setAlarmScheduleLogDisplayEvents(VLAutoConfigSystemSettings.getInstance().getLogDisplayEvents());

    }

    public void setFrameStartUpSize(Dimension startupSize) {
        mFrameStartupSize = startupSize;
    }

    /**
     * Together with applySliderStartupPos this forms two steps: first store the position, then
     * apply it to the tree divider.
     */
    public void setSliderStartupPos(int iSliderPos) {
        mSliderStartupPos = iSliderPos;
    }

    public void applySliderStartupPos() {
        treeSplitPanel.setDividerLocation(mSliderStartupPos);
    }

    private int getProfileLogSliderPos() {
        return infoAutoConfigPane.getDividerLocation();
    }

    private void setProfileLogSliderPos(int iSliderPos) {
        infoAutoConfigPane.setDividerLocation(iSliderPos);
    }

    public Dimension getFrameStartUpSize() {
        return mFrameStartupSize;
    }

    /**
     * The base discovery starts first and the auto-config threads after it; the finished flag is
     * set only once both calls return.
     */
    public void startFrameDiscoverySystem() {
        super.startFrameDiscoverySystem();

        startAutoConfigThreads();
        mbStartDiscoveryFinished = true;
    }

    /**
     * bExitSystem controls the shutdown flag and the server disconnect; discovery and the
     * auto-config dispatchers are stopped in every case. Only when bSaveSettings is true is the
     * layout saved, the audit entry written, the frame hidden and shutdownExecutor run.
     */
    void shutdownSystem(boolean bSaveSettings, boolean bExitSystem) {

        isShuttingDown = bExitSystem;

        // Unregister our client on the server.
        if ((getMasterManager().getRMIServerConnector().getRemoteClient() != null) && bExitSystem) {
            this.shutdownRMIServerConnection();
        }

        // Stop any discovery threads running on this client.
        this.stopFrameDiscoverySystem();

        //===== shutdown the autoconfig threads =====//
        shutdownAutoConfigSystem();

        if (bSaveSettings) {
            // Transfer any 'static' Hosts in the Hardware System to the settings.
            updateStaticAgentsToSettingsFile();

            Dimension frameSize = this.getSize();
            Point frameLocation = this.getLocation();

            getSystemSettings().setWindowX(frameLocation.x);
            getSystemSettings().setWindowY(frameLocation.y);
            getSystemSettings().setWidth(frameSize.width);
            getSystemSettings().setHeight(frameSize.height);
            // A hidden tree has its divider at 0, so the position remembered before hiding is
            // saved instead.
            if (getTreeScrollPane().isVisible()) {
                getSystemSettings().setWindowSliderPos(treeSplitPanel.getDividerLocation());
            }
            else {
                getSystemSettings().setWindowSliderPos(miLastTreeSliderPosition);
            }

            //For Scheduler System: save the slider position, horizontal/vertical settings, number of general log display events
            if (getViewPane().isVisible()) {
                VLAutoConfigSystemSettings.getInstance().setProfileSliderPos(schedulerSplitPanel.getDividerLocation());
            }
            else {
                VLAutoConfigSystemSettings.getInstance().setProfileSliderPos(miProfileSlider);
            }
            VLAutoConfigSystemSettings.getInstance().setVerticalEnabled(this.isVerticalViewEnabled());
            VLAutoConfigSystemSettings.getInstance().setGeneralLogDisplayEvents(getGeneralLogDisplayEvents());
            VLAutoConfigSystemSettings.getInstance().setLogDisplayEvents(getAlarmScheduleLogDisplayEvents());
            VLAutoConfigSystemSettings.getInstance().setProfileLogSliderPos(getProfileLogSliderPos());

            // save display tree settings
            getSystemSettings().setTreeDisplayed(this.getTreeScrollPane().isVisible());
            // Old restore views are cleared first, so only the current views are kept, and only
            // when restoring is enabled.
            clearSavedRestoreViews();
            if (isRestoreSavedViews()) {
                saveViewsToRestore();
            }
            getSystemSettings().setToolbarEnabled(isToolbarEnabled());
            getSystemSettings().setMenubarEnabled(isMenubarEnabled());

            getMasterManager().getClientSettingsManager().saveSystemSettings(getMasterManager().getCredentialManager(), getSystemSettings());
            VLAutoConfigSystemSettings.getInstance().saveSystemSettings();

            // No audit entry is written without an audit updater or during a server-initiated
            // shutdown.
            if (getAuditUpdater() != null) {
                if (!VLAutoConfigFrame.SERVER_SHUTDOWN) {
                    getAuditLogger().log("Client Shutdown", null); //log shutdown event
                }
            }
            this.setVisible(false);

            shutdownExecutor.doShutdown();
        }
    }

    private ProfileManagerInterface getProfileManager() {
        return getMasterManager().getProfileManager();
    }

    /**
     * Each dispatcher is stopped only if it exists; the fields keep their references afterwards.
     * The status dispatcher started in init is not stopped here.
     */
    private void shutdownAutoConfigSystem() {
        if (getProfileManager() != null) {
            getProfileManager().shutdown();
        }
        if (mConfigDispatcher != null) {
            mConfigDispatcher.shutdown();
        }
        if (mVLSchedDispatcher != null) {
            mVLSchedDispatcher.stopDispatcher();
        }
        if (mAETrapDispatcher != null) {
            mAETrapDispatcher.shutdown();
        }
        if (configLoadLogPanel != null) {
            configLoadLogPanel.getMyModel().shutdown();
        }
    }

    /**
     * Registers with the ProfileManager and starts the ConfigDispatcher.
     */
    private void startAutoConfigThreads() {
        // Profile Manager
        getProfileManager().addProfileManagerListener(this);
        // Config Dispatcher
        mConfigDispatcher = new VLConfigDispatcher(this, getMasterManager().getDiscoveryManager());
        // The config dispatcher gets its three panel listeners before its thread starts.
        // configLoadLogPanel must already exist, which jbInit ensures.
        mConfigDispatcher.registerConfigDispatchListener(configLoadLogPanel.getConfigDispatcherListener());
        mConfigDispatcher.registerConfigDispatchListener(profileStatusPanel.getConfigDispatcherListener());
        mConfigDispatcher.registerConfigDispatchListener(profileProgressPanel.getConfigDispatcherListener());

        mConfigDispatcher.start();

    }

    /**
     * When vertical, it switches to horizontal; otherwise it only re-selects the horizontal radio
     * item.
     */
    private void toggleHorizontalView() {
        if (isVerticalViewEnabled()) {
            getAutoConfigMenuBar().getHorizontalRadioButtonMenuItem().setSelected(true);
            setVerticalViewEnabled(false);
        }
        else {
            getAutoConfigMenuBar().getHorizontalRadioButtonMenuItem().setSelected(true);
        }
    }

    /**
     * When already vertical, it only re-selects the vertical item; otherwise it switches the split
     * to vertical, which stacks the main pane above the view pane.
     */
    private void toggleVerticalView() {
        if (isVerticalViewEnabled()) {
            getAutoConfigMenuBar().getVerticalRadioButtonMenuItem().setSelected(true);
        }
        else {
            setVerticalViewEnabled(true);
        }
    }

    /**
     * Keeps the two radio items, the split orientation and the flag in step, so the saved setting
     * matches what is shown.
     */
    private void setVerticalViewEnabled(boolean mbEnabled) {
        getAutoConfigMenuBar().getHorizontalRadioButtonMenuItem().setSelected(!mbEnabled);
        getAutoConfigMenuBar().getVerticalRadioButtonMenuItem().setSelected(mbEnabled);

        if (mbEnabled) {
            schedulerSplitPanel.setOrientation(JSplitPane.VERTICAL_SPLIT);
        }
        else {
            schedulerSplitPanel.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        }
        mbVerticalViewEnabled = mbEnabled;
    }

    private boolean isVerticalViewEnabled() {
        return mbVerticalViewEnabled;
    }

    /**
     * The number of general log events shown is simply the capacity of the shared log queue.
     */
    public int getGeneralLogDisplayEvents() {
        return autoConfigSystemLogQueue.getQueueSize();
    }

    public void updateGeneralLogDisplayEvents(int mDisplayEvents) {
        autoConfigSystemLogQueue.setQueueSize(mDisplayEvents);
    }

    private void setSystemLogSaveEnabled(boolean isSaveSystemLogEnabled) {
        mbSaveSystemLogEnabled = isSaveSystemLogEnabled;
    }

    public boolean isSystemLogSaveEnabled() {
        return mbSaveSystemLogEnabled;
    }

    private void setSystemLogClearEnabled(boolean isClearSystemLogEnabled) {
        mbClearSystemLogEnabled = isClearSystemLogEnabled;
    }

    public boolean isSystemLogClearEnabled() {
        return mbClearSystemLogEnabled;
    }

    /**
     * getConfigProfileLogManager creates the manager on first use, so the size always reaches it
     * as well as being stored here.
     */
    private void setAlarmScheduleLogDisplayEvents(int mDisplayEvents) {
        miConfigLoadLogSize = mDisplayEvents;
        if (getConfigProfileLogManager() != null) {
            getConfigProfileLogManager().setAlarmScheduleLogDisplayEvents(miConfigLoadLogSize);
        }
    }

    public int getAlarmScheduleLogDisplayEvents() {
        return miConfigLoadLogSize;
    }

    VLAutoConfigLoadLogPanel getConfigLoadLogPanel() {
        return configLoadLogPanel;
    }

    /**
     * A null severity restores the plain icon. Otherwise the tree's renderer filter draws the
     * severity onto the icon, so the window and taskbar icon reflect the system severity.
     */
    @Override
    public void updateSystemSeverityIcon(IUpdateableSeverity severity) {
        if (severity != null) {
            TreeRenderer nodeRenderer = (TreeRenderer) getTree().getCellRenderer();
            this.setIconImage(
                    nodeRenderer.getRenderingFilter().renderIcon(getVistaLinkImageIcon(), 2, severity.getSeverity()).getImage());
        }
        else {
            this.setIconImage(getVistaLinkImageIcon().getImage());
        }
    }

    /**
     * Called on each tick of the flash timer registered in init. It locks the tree while it reads
     * whether the root node is flashing.
     */
    public void flashNotification() {
        JTree displayTree = getTree();
        if (displayTree != null) {
            synchronized (displayTree) {
                Root root = (Root) Unwrapper.unwrapTreeNode(displayTree.getModel().getRoot());
                if (root.isFlashing()) {
                    if (SEVERITY_FLASH_STATE == false)
                    {
                        root = null;
                    }
                }
            }
        } // end if
    }

    /**
     * Fixed alarm-view filter answers: severity value 0, and corrected and acknowledged filters
     * both on.
     */
    public int getAlarmViewSeverityOfValue() {
        return 0;
    }

    public boolean isCorrectedFilterEnabled() {
        return true;
    }

    public boolean isAckFilterEnabled() {
        return true;
    }

    public IVLSystemSettings getSystemSettings() {
        return getMasterManager().getSystemSettings();
    }

    /**
     * Checks the same sixteen view managers in both branches, so exactly one branch runs. If any
     * manager has a view, a hidden view pane is shown again at the remembered divider; if none
     * has, the divider is captured and the pane hidden. Example: closing the last calendar view
     * hides the pane and keeps its divider in miProfileSlider.
     */
    public void updateSystemSlider() {
        if (getViewManagerFactory().getViewManager(3).getAllViews().size() > 0
                || getViewManagerFactory().getViewManager(2).getAllViews().size() > 0
                || getViewManagerFactory().getViewManager(1).getAllViews().size() > 0
                || getViewManagerFactory().getViewManager(4).getAllViews().size() > 0
                || getViewManagerFactory().getViewManager(6).getAllViews().size() > 0
                || getViewManagerFactory().getViewManager(11).getAllViews().size() > 0
                || getViewManagerFactory().getViewManager(8).getAllViews().size() > 0
                || getViewManagerFactory().getViewManager(7).getAllViews().size() > 0
                || getViewManagerFactory().getViewManager(17).getAllViews().size() > 0
                || getViewManagerFactory().getViewManager(18).getAllViews().size() > 0
                || getViewManagerFactory().getViewManager(19).getAllViews().size() > 0
                || getViewManagerFactory().getViewManager(12).getAllViews().size() > 0
                || getViewManagerFactory().getViewManager(21).getAllViews().size() > 0
                || getViewManagerFactory().getViewManager(23).getAllViews().size() > 0
                || getViewManagerFactory().getViewManager(15).getAllViews().size() > 0
                || getViewManagerFactory().getViewManager(16).getAllViews().size() > 0) {

            if (getViewPane().isVisible()) {
                // no-op, so the slider value is kept while views are shown
            }
            else {
                getViewPane().setVisible(true);
                schedulerSplitPanel.setDividerLocation(miProfileSlider);
                validate();
                repaint();
            }
        }
        else if ((getViewManagerFactory().getViewManager(3).getAllViews().size() == 0)
                && (getViewManagerFactory().getViewManager(2).getAllViews().size() == 0
                && (getViewManagerFactory().getViewManager(1).getAllViews().size() == 0
                && (getViewManagerFactory().getViewManager(4).getAllViews().size() == 0))
                && (getViewManagerFactory().getViewManager(6).getAllViews().size() == 0))
                && (getViewManagerFactory().getViewManager(11).getAllViews().size() == 0)
                && (getViewManagerFactory().getViewManager(7).getAllViews().size() == 0)
                && (getViewManagerFactory().getViewManager(8).getAllViews().size() == 0)
                && (getViewManagerFactory().getViewManager(17).getAllViews().size() == 0)
                && (getViewManagerFactory().getViewManager(18).getAllViews().size() == 0)
                && (getViewManagerFactory().getViewManager(19).getAllViews().size() == 0)
                && (getViewManagerFactory().getViewManager(12).getAllViews().size() == 0)
                && (getViewManagerFactory().getViewManager(21).getAllViews().size() == 0)
                && (getViewManagerFactory().getViewManager(23).getAllViews().size() == 0)
                && (getViewManagerFactory().getViewManager(15).getAllViews().size() == 0)
                && (getViewManagerFactory().getViewManager(16).getAllViews().size() == 0)) {

            // The divider is read before hiding, because a hidden right pane no longer gives a
            // meaningful location.
            if (getViewPane().isVisible()) {
                miProfileSlider = schedulerSplitPanel.getDividerLocation();
                // hide the pane for now.
                getViewPane().setVisible(false);

                validate();
                repaint();
            }
        }
        updateUserFunctionality();
    }

    /**
     * Created once by getTreeSelectionListener. It only acts when the new lead selection path is
     * non-null, so clearing the selection leaves the active element unchanged.
     */
    class VLTreeSelectionListener implements TreeSelectionListener {

        /**
         *  TreeSelectionListener Method. Sets the active element to the selected tree node.
         */
        public void valueChanged(TreeSelectionEvent ev) {
            TreePath nodePath = ev.getNewLeadSelectionPath();
            if (nodePath != null) {
                Object lastComponent = nodePath.getLastPathComponent();
                if (lastComponent == null) {
                    setActiveElement(null, 1);
                }
                else {
                    setActiveElement(lastComponent, 1);
                }
                updateApplicationTitle();
                updateUserFunctionality();
            }//end if (null node selection)
        }//end valueChanged()
    }//end class VLTreeSelectionListener

    /**
     *  User Interface layout
     *  @exception Exception
     */
    private void jbInit() throws Exception {
        // The layout built here: the content pane holds the toolbar (north), the discovery panel
        // (south) and treeSplitPanel (center). The tree split holds the tree and
        // schedulerSplitPanel; that split holds the status/log pane and the view pane. Inside,
        // infoAutoConfigPane places the status panels left of the config load log. All dividers
        // are 2 pixels.
        schedulerSplitPanel.setDividerSize(2);

        configLoadLogPanel = new VLAutoConfigLoadLogPanel(this);
        mainAutoConfigPane.setLayout(new BorderLayout());

        treeSplitPanel.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        // JSplitPane takes "left" and "right" as placement constraints; for a vertical split they
        // mean top and bottom.
        treeSplitPanel.add(graphicsScrollPane, "left");
        treeSplitPanel.setDividerSize(2);

        infoAutoConfigPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
        infoAutoConfigPane.add(systemStatusPanel, "left");
        infoAutoConfigPane.add(configLoadLogPanel, "right");
        infoAutoConfigPane.setDividerSize(2);

        getViewDesktopPane().setBackground(ClientColors.defaultClientBackground);
        getViewDesktopPane().setPreferredSize(new Dimension(500, 400));

        // Opening the window applies the startup size; closing it saves the settings and shuts
        // down.
        this.addWindowListener(new WindowAdapter() {

            //==================================================Windows Listeners
            public void windowOpened(WindowEvent e) {
                this_windowOpened(e);
            }

            public void windowClosing(WindowEvent e) {
                this_windowClosing(e);
            }
        });//end addWindowListener
        // JFrame runs the windowClosing listeners before applying EXIT_ON_CLOSE, so shutdownSystem
        // completes before the JVM exits.
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

        systemStatusPanel.setLayout(new BorderLayout());
        systemStatusPanel.add(autoconfigSystemStatusPanel, BorderLayout.NORTH);
        systemStatusPanel.add(profileStatusPanel, BorderLayout.CENTER);
        JPanel bottomPanel = new JPanel();
        bottomPanel.setLayout(new BorderLayout());
        bottomPanel.add(profileProgressPanel, BorderLayout.NORTH);
        systemStatusPanel.add(bottomPanel, BorderLayout.SOUTH);

        getViewPane().getViewport().add(getViewDesktopPane(), null);
        getViewPane().getViewport().setBackground(UIManager.getColor("window"));

        //========main pane
        mainAutoConfigPane.add(infoAutoConfigPane, BorderLayout.CENTER);

        schedulerSplitPanel.add(mainAutoConfigPane, "left");
        schedulerSplitPanel.add(getViewPane(), "right");

        treeSplitPanel.add(schedulerSplitPanel, "right");

        discoveryPanel.setLayout(new BorderLayout());
        discoveryPanel.add(getDiscoveryStatusPanel(), java.awt.BorderLayout.CENTER);

        //============================================================add components
        this.getContentPane().add(treeSplitPanel, java.awt.BorderLayout.CENTER);
        this.getContentPane().add(getVLToolBar(), java.awt.BorderLayout.NORTH);
        this.getContentPane().add(discoveryPanel, java.awt.BorderLayout.SOUTH);

        this.setJMenuBar(menuBar);

        // The action wiring runs last, after the toolbar and menu bar are in place.
        setAutoConfigToolBarActions();
        setAutoConfigMenuBarActions();
        setCustomMenuActionListeners();
    }

    /**
     * The start and stop items share one handler, which toggles based on the saved flag rather
     * than on which item was clicked.
     */
    private void setAutoConfigMenuBarActions() {
        getAutoConfigMenuBar().getViewCalendarMenuItem().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Opens view type 4, the same manager that restartAutoConfigSystem checks for open
                // calendar views.
                getViewCreationCommandExecutor().execute(4);
            }//end actionPerformed
        });
        getAutoConfigMenuBar().getAlarmSystemStartItem().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                alarmSystemStartStop_actionPerformed(e);
            }//end actionPerformed
        });
        getAutoConfigMenuBar().getAlarmSystemStopItem().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                alarmSystemStartStop_actionPerformed(e);
            }//end actionPerformed
        });
        getAutoConfigMenuBar().getSchedStartSystemItem().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                startStopSchedulerSystem_actionPerformed(e);
            }//end actionPerformed
        });
        getAutoConfigMenuBar().getSchedStopSystemItem().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                startStopSchedulerSystem_actionPerformed(e);
            }//end actionPerformed
        });

        getAutoConfigMenuBar().getHorizontalRadioButtonMenuItem().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                toggleHorizontalView();
            }//end actionPerformed
        });
        getAutoConfigMenuBar().getVerticalRadioButtonMenuItem().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                toggleVerticalView();
            }//end actionPerformed
        });

        getAutoConfigMenuBar().getRefreshProfilesItem().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                refreshProfilesItem_actionPerformed(e);
            }//end actionPerformed
        });
    }

    /**
     * The toolbar buttons call the same handlers as the menu items, so both paths flip the same
     * saved flags.
     */
    private void setAutoConfigToolBarActions() {
        getAutoConfigToolBar().getStartStopAlarmEventButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                alarmSystemStartStop_actionPerformed(e);
            }//end actionPerformed
        });
        getAutoConfigToolBar().getStartStopSchedulerButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                startStopSchedulerSystem_actionPerformed(e);
            }//end actionPerformed
        });
        getAutoConfigToolBar().getAutoconfigSystemLogButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                try {
                    showAutoconfigSystemLog_actionPerformed(e);
                }
                catch (RemoteException e1) {
                    System.out.println("VLAutoConfigFrame: getAutoconfigSystemLogButton() - " + e1.getMessage());
                }
            }
        });
    }

    //====================================================Listeners Methods
    void this_windowOpened(WindowEvent e) {
        // Uses the size computed by applySystemSettings, since the frame may open at its preferred
        // size.
        setSize(getFrameStartUpSize());
    }//end this_windowOpened

    void this_windowClosing(WindowEvent e) {
        shutdownSystem(true, true);
    }

    private void setCustomMenuActionListeners() {
        // File > Exit does the same as closing the window: save the settings, then exit.
        menuBar.getFileExitMenuItem().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                shutdownSystem(true, true);
            }
        });
    }

    /**
     * Revalidates and repaints the frame on resize.
     * @param e ComponentEvent
     */
    void generalLogDisplayPanel_componentResized(ComponentEvent e) {
        validate();
        repaint();
    }

    /**
     * Registered with the status dispatcher but ignores each event; the log queue and the status
     * panel do the display work.
     */
    public void autoConfigSystemStatusInfo(int iSystemInfoType, int iSystemConfigType, Date date, String szSystemInfo) {
    }

    private void setIsInitialize(boolean isInitialize) {
        mbIsInitialize = isInitialize;
    }

    public boolean getIsInitialize() {
        return mbIsInitialize;
    }

    public VLAutoConfigSystemStatusDispatcher getAutoConfigSystemStatusDispatcher() {
        return mSystemStatusDispatcher;
    }

    public VLSchedDispatcher getSchedDispatcher() {
        return mVLSchedDispatcher;
    }

    //====================================================vistalinkautoconfig Specific Methods
    private void setSystemTitle(String mySystemTitle) {
        mszSystemTitle = mySystemTitle;
    }

    private String getSystemTitle() {
        return mszSystemTitle;
    }

    /**
     *  Updates the Title of the Autoconfig GUI, adding the active view's title if there is one.
     */
    public void updateSystemTitle() {
        // Appends the active view's title unless there is no view or it is a NullView. Example: a
        // base title T with a view titled "Calendar" gives "T - Calendar".
        String defaultTitle = getSystemTitle();
        if ((getActiveManagerView() != null) && (!(getActiveManagerView() instanceof NullView))) {
            this.setTitle(defaultTitle + " - " + getActiveManagerView().getTitle());
        }
        else {
            setTitle(defaultTitle);
        }
    }

    /**
     * Sets the Master or Slave title depending on the application state.
     */
    void updateTitle(int applicationState) {
        String newTitle = "";
        if (applicationState == 4) {
            newTitle = "Master - VistaLINK PRO Autoconfig System";

            if ((getActiveManagerView() != null) && (!(getActiveManagerView() instanceof NullView))) {
                this.setTitle(newTitle + " - " + getActiveManagerView().getTitle());
            }
            else {
                setTitle(newTitle);
            }
        }
        else {
            newTitle = "Slave - VistaLINK PRO Autoconfig System";
            setTitle(newTitle);
        }
        setSystemTitle(newTitle);
    }

    private Hashtable getAutoSystemProfiles() {
        return mvAutoSystemProfiles;
    }

    public boolean isProfile(String profileName) {
        if (mvAutoSystemProfiles.containsKey(profileName)) {
            return true;
        }
        return false;
    }

    /**
     * Adds or overwrites one entry per profile; a later duplicate name replaces the earlier type.
     * Existing entries are never removed here.
     */
    public void setAutoSystemProfiles(ArrayList listProfiles) {
        for (int i = 0; i < listProfiles.size(); i++) {
            Profile profile = (Profile) listProfiles.get(i);
            mvAutoSystemProfiles.put(profile.getName(), new Integer(profile.getProfileType()));
        }
    }

    public VLConfigDispatcher getConfigDispatcher() {
        return mConfigDispatcher;
    }

    /**
     *
     * @param mDate Date
     * @param mProfileName String
     * @param mMessage String
     * @param mTypeMsg int
     * @return boolean
     */
    public boolean sendMessageToRMIServer(Date mDate, String mProfileName, String mMessage, int mTypeMsg) {
        try {
            RemoteClientRequest requestData = new RemoteClientRequest(31);
            requestData.add(mDate);
            requestData.add(mProfileName);
            requestData.add(mMessage);
            requestData.add(new Integer(mTypeMsg));
            getMasterManager().getRMIServerConnector().getQuasariaRMIServer().sendServerRequest(requestData, true);
            return true;
        }
        catch (Exception e) {
            System.out.println("sendMessageToRMIServer, Exception=" + e.getMessage());
            return false;
        }
    }

    /**
     * updateSystemStatusInfo
     * @param profileName String
     * @param msg String
     * @param typeMsg int
     */
    public void updateSystemStatusInfo(String profileName, String msg, int typeMsg) {
        // The server call's result is ignored. The local buffer receives the name and message
        // joined with no separator, e.g. "Daily" + " started" gives "Daily started".
        sendMessageToRMIServer(Calendar.getInstance().getTime(), profileName, msg, typeMsg);
        getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer(profileName + msg, typeMsg);
    }

    //====================================================Action Methods
    void startStopSchedulerSystem_actionPerformed(ActionEvent e) {
        // The saved flag is read before acting and stored inverted afterwards. Example: if it is
        // true, the scheduler is stopped and the flag becomes false. An exception from start or
        // stop leaves the flag unchanged.
        boolean mbSchedSystemStarted = VLAutoConfigSystemSettings.getInstance().isSchedulerSystemEnabled();
        if (mbSchedSystemStarted) {
            stopSchedulerSystem();
        }
        else {
            startSchedulerSystem();
        }
        VLAutoConfigSystemSettings.getInstance().setSchedulerSystemEnabled(!mbSchedSystemStarted);
        updateUserFunctionality();
    }

    void alarmSystemStartStop_actionPerformed(ActionEvent e) {
        // Same toggle pattern as the scheduler: act on the saved alarm flag, then store its
        // inverse.
        boolean mbAlarmSystemStarted = VLAutoConfigSystemSettings.getInstance().isAlarmEventSystemEnabled();
        if (mbAlarmSystemStarted) {
            stopAlarmEventSystem();
        }
        else {
            startAlarmEventSystem();
        }
        VLAutoConfigSystemSettings.getInstance().setAlarmEventSystemEnabled(!mbAlarmSystemStarted);
        updateUserFunctionality();
    }

    /**
     * A visible dialog is left as it is. A hidden one is closed and a new instance is fetched with
     * the current save and purge privileges, so privilege changes take effect. The dialog is sized
     * 580x450 and centered on the frame.
     */
    void showAutoconfigSystemLog_actionPerformed(ActionEvent e) throws RemoteException {
        if (dialogAutoConfigSystemLog == null) {
            dialogAutoConfigSystemLog = AutoConfigSystemLogDialog.getInstance(this,
                    autoConfigSystemLogQueue,
                    this.isSystemLogSaveEnabled(),
                    this.isSystemLogClearEnabled());
        }
        else {
            if (dialogAutoConfigSystemLog.isVisible()) {
                return;
            }
            else { // close the old dialog before creating a new one
                dialogAutoConfigSystemLog.close();
                dialogAutoConfigSystemLog =
                        AutoConfigSystemLogDialog.getInstance(this,
                        autoConfigSystemLogQueue,
                        this.isSystemLogSaveEnabled(),
                        this.isSystemLogClearEnabled());
            }
        }
        dialogAutoConfigSystemLog.setSize(new Dimension(580, 450));
        dialogAutoConfigSystemLog.setLocationRelativeTo(this);
        dialogAutoConfigSystemLog.setVisible(true);
    }

    /**
     * refreshProfilesItem_actionPerformed
     * @param e ActionEvent
     */
    void refreshProfilesItem_actionPerformed(ActionEvent e) {
        // STEP 1 - Refresh the ConfigDispatcher
        if (this.getConfigDispatcher() != null) {
            // The dispatcher is refreshed first, then the status and progress panels redraw from
            // it.
            getConfigDispatcher().refreshConfigDispatcher();
        }
        // STEP 2 - Refresh the statusPanels
        profileStatusPanel.refreshStatusPanel();
        profileProgressPanel.refreshProgressPanel();

        // repaint the GUI
        validate();
        repaint();
    }

    /**
     * startSchedulerSystem
     */
    public void startSchedulerSystem() {
        // An existing dispatcher only triggers a warning and is then replaced. The thread is
        // started before startDispatcher. In the status calls here, the first code 1 goes with
        // "started" and 2 with "stopped", while the second code is 1 for the schedule system and 2
        // for the alarm system.
        if (mVLSchedDispatcher != null) {
            System.out.println("(!!!)VLAutoConfigFrame - VLSchedDispatcher is not 'null' during starting Schedule autoconfiguration system.");
        }
        mVLSchedDispatcher = new VLSchedDispatcher(this, getMasterManager().getProfileManager());
        mVLSchedDispatcher.start();
        mVLSchedDispatcher.startDispatcher();
        getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer(1, 1,
                Calendar.getInstance().getTime(), VLAutoConfigLogMessages.STARTED_PROFILE_INFO);
    }

    /**
     * stopSchedulerSystem
     */
    public void stopSchedulerSystem() {
        // Works on the dispatcher set by startSchedulerSystem, then clears the field so the next
        // start builds a fresh instance.
        mVLSchedDispatcher.stopDispatcher();
        mVLSchedDispatcher.shutdown();
        getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer(2, 1,
                Calendar.getInstance().getTime(), VLAutoConfigLogMessages.PROFILE_STOPPED_INFO);
        mVLSchedDispatcher = null;
    }

    /**
     * restartSchedulerSystem
     */
    public void restartSchedulerSystem() {
        // Replaces the dispatcher with a fresh one built from the profile manager.
        stopSchedulerSystem();
        startSchedulerSystem();
    }

    /**
     * updateConfigProfileLogView
     * @throws RemoteException
     */
    public void updateConfigProfileLogView() throws RemoteException {
        getConfigLoadLogPanel().updateView();

    }

    /**
     *
     * @return ConfigProfileLogManager
     */
    public ConfigProfileLogManager getConfigProfileLogManager() {
        // Created on first call and reused afterwards.
        if (mConfigProfileLogManager == null) {
            mConfigProfileLogManager = new ConfigProfileLogManager();
        }
        return mConfigProfileLogManager;
    }

    /**
     * Updates the profile table and restarts the matching autoconfig system when this client is the 'Master'.
     * @param mProfileName String
     * @param profileAction int
     */
    public void restartAutoConfigSystem(String mProfileName, int profileAction) {
        // A known profile takes its type from the table: action 2 removes it and logs "deleted",
        // action 1 logs "updated". An unknown profile with action 1 has its type fetched from the
        // profile graph and added. Any other case leaves the type at 0, which reaches the
        // unknown-type message.
        int profileType = 0;
        if (getAutoSystemProfiles().containsKey(mProfileName)) {
            profileType = ((Integer) getAutoSystemProfiles().get(mProfileName)).intValue();
            if (profileAction == 2) {
                //remove the profile if it's in the autoconfig system.
                mvAutoSystemProfiles.remove(mProfileName);
                getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer(mProfileName + VLAutoConfigLogMessages.PROFILE_DELETED, 3);
            }
            else if (profileAction == 1) {
                getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer(mProfileName + VLAutoConfigLogMessages.PROFILE_UPDATED, 3);
            }
        }
        else if (profileAction == 1) {
            Profile profile = getProfileManager().getProfileGraph().getProfile(mProfileName);
            if (profile != null) {
                profileType = profile.getProfileType();
                mvAutoSystemProfiles.put(mProfileName, new Integer(profileType));
            }
            else {
                System.out.println("Could not retrieve the profile type from profile: " + mProfileName);
            }
            getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer(mProfileName + VLAutoConfigLogMessages.PROFILE_ADDED, 3);
        }

        // Type 1 restarts the scheduler, and type 2 refreshes the alarm profile information. Each
        // happens only when the application type is 4 and that system's saved flag is on; the
        // alarm case also needs a running dispatcher.
        if (profileType == 1) {
            if ((getApplicationType() == 4 && VLAutoConfigSystemSettings.getInstance().isSchedulerSystemEnabled())) {
                restartSchedulerSystem();
            }
        }
        else if (profileType == 2) {
            if ((getApplicationType() == 4 && VLAutoConfigSystemSettings.getInstance().isAlarmEventSystemEnabled())
                    && (getAETrapDispatcher() != null)) {
                getAETrapDispatcher().getAEInfoDBCoordinator().serverProfileInfoUpdated();
            }
        }
        else {
            System.out.println("SCHEDFRAME - inknown profile type  in restartAutoConfigSystem()");
        }

        // Example: deleting a known type-1 profile while a calendar view is open removes the
        // entry, may restart the scheduler, and then shows this reopen notice.
        if (profileType == 1) {// profile changed, notification to reopen Calendar view
            Vector vecViews = getViewManagerFactory().getViewManager(4).getAllViews();
            if (!vecViews.isEmpty()) {
                JOptionPane.showMessageDialog(this,
                        "Profile Information has been changed. Close and open the CalendarView again. ",
                        "vistalinkautoconfig Message", JOptionPane.INFORMATION_MESSAGE);
            }
        }//end if (modified Schedule Profile)
    }

    /**
     * startAlarmEventSystem
     */
    public void startAlarmEventSystem() {
        // As with the scheduler, an existing dispatcher is only warned about and replaced. A
        // failed listener registration is printed, but the thread keeps running and the "started"
        // status is still logged.
        if (mAETrapDispatcher != null) {
            System.out.println("(!!!)VLAutoConfigFrame - AETrapDispatcher is not 'null' during starting Schedule autoconfiguration system.");
        }

        //--- START AETrapDispatcher ---///
        mAETrapDispatcher = new AETrapDispatcher(this, getMasterManager().getRMIServerConnector(),
                getMasterManager().getDiscoveryManager(), getMasterManager().getProfileManager());

        mAETrapDispatcher.start();

        try {
            mAETrapDispatcher.registerAlarmListener();
        }//end try
        catch (java.rmi.RemoteException ex) {
            System.out.println("VLAutoConfigFrame: startAlarmEventSystem: Error registering with trap dispatcher: "
                    + ex.toString());
        }//end catch (could not register with Trap Dispatcher)
        getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer(1, 2,
                Calendar.getInstance().getTime(), "Alarm autoconfiguration system started");
    }

    /**
     * stopAlarmEventSystem
     */
    public void stopAlarmEventSystem() {
        try {
            // An unregister failure is printed and does not stop the shutdown. The field is
            // cleared at the end so that getAETrapDispatcher returns null while the system is
            // stopped.
            mAETrapDispatcher.unregisterAlarmListener();
        }//end try
        catch (java.rmi.RemoteException ex) {
            System.out.println("VLAutoConfigFrame: startAlarmEventSystem: Error unregistering with trap dispatcher: "
                    + ex.toString());
        }//end catch (could not unregister with Trap Dispatcher)
        mAETrapDispatcher.shutdown();
        getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer(2, 2,
                Calendar.getInstance().getTime(), "Alarm autoconfiguration system stopped");
        mAETrapDispatcher = null;
    }

    public AETrapDispatcher getAETrapDispatcher() {
        return mAETrapDispatcher;
    }

    /**
     * Updates the host IP of reachable elements and collects messages for unreachable ones.
     * @param listElements ArrayList
     * @return Vector
     */
    public Vector getUnActiveHardListAndUpdateActiveHostIp(ArrayList listElements) {
        // Each element with a resolvable host IP has it written into a Card, or into a
        // CardInstance and its parent card; a BaseAgent is left untouched. Each element without
        // one adds a message, built according to its type. The result keeps the input order and is
        // empty when everything resolves or the list is empty.
        Vector mvzErrorMsg = new Vector();
        String mVerificationMessage = null;
        Object elementInVector = null;

        ArrayList elements = listElements;
        for (int i = 0; i < elements.size(); i++) {
            elementInVector = elements.get(i);
            String hostIP = getManagedElementHostIP(elementInVector);

            if (hostIP != null) {
                if (elementInVector instanceof Card) {
                    ((Card) elementInVector).setHostIp(hostIP);
                }
                else if (elementInVector instanceof CardInstance) {
                    ((CardInstance) elementInVector).setHostIp(hostIP);
                    Card card = ((CardInstance) elementInVector).getCard();
                    if (card != null) {
                        card.setHostIp(hostIP);
                    }
                    else {
                        System.out.println("VLAutoConfigFrame:getUnActiveHardListAndUpdateActiveHostIp:" +
                                "card instance has null card, cannot set hostip");
                    }
                }
            }
            else {
                if (elementInVector instanceof BaseAgent) {
                    mVerificationMessage = " Unable to connect to " +
                            ((BaseAgent) elementInVector).getHostIp();
                }
                else if (elementInVector instanceof Card) {
                    Card card = (Card) elementInVector;
                    mVerificationMessage = " Unable to connect to " +
                            card.getShortTextLabel() + " in slot " +
                            card.getSlot() + " on frame " +
                            card.getFrameHostIP();
                }
                else if (elementInVector instanceof CardInstance) {
                    CardInstance cardInstance = (CardInstance) elementInVector;
                    mVerificationMessage = " Unable to connect to " +
                            cardInstance.getCard().getShortTextLabel() +
                            " in slot " + cardInstance.getSlot() +
                            " instance " + cardInstance.getLabel() +
                            " on frame " + cardInstance.getFrameHostIP();
                }
                else {
                    mVerificationMessage = " Unknown hardware device in profile";
                }
                mvzErrorMsg.add(mVerificationMessage);
            }
        }
        return mvzErrorMsg;
    }

    //=============================================================Configuration manager methods

    /**
     * Returns the configuration info for the given configuration file.
     * @param configLoadFileName String
     * @return QuasariaConfiguration
     */
    public QuasariaConfiguration getConfigurationForProfile(String configLoadFileName) {
        // Builds a configuration from the file name and returns its parsed information from the
        // configuration manager.
        Configuration configuration = getMasterManager().getConfigurationManager().createConfiguration(configLoadFileName);
        return getMasterManager().getConfigurationManager().getConfigurationInfo(configuration);
    }

    //Alarms-Traps
    /**
     * serverUpdatedAlarmDB
     */
    public void serverUpdatedAlarmDB() {
        // Does nothing while the alarm system is stopped. Otherwise the dispatcher is
        // re-initialized and both the last handled and the start trap ids are set to the number it
        // returns; e.g. a return of 500 sets both to 500, so handling resumes from that event.
        System.out.println("1. =========> serverUpdatedAlarmDB()");
        if (getAETrapDispatcher() != null) {

            int lastEventNumber = getAETrapDispatcher().initTrapDispatcher();
            if (VLAutoConfigFrame.mbDebug) {
                System.out.println("VLAutoConfigFrame (dbAdminAction) - lastEventNumber = " + lastEventNumber);
            }
            getAETrapDispatcher().setLastHandlingTrapId(lastEventNumber);
            getAETrapDispatcher().setStartHandlingTrapId(lastEventNumber);
            getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer(VLAutoConfigLogMessages.PROFILE_SERVER_UPDATED_DB_ALARM,
                    3);
        }
    }

    //=======================================================Methods Related to View Display
    /**
     *  Add the tree to the display
     */
    public void addTreeToDisplay() {
        // Puts the tree into the left scroll pane of treeSplitPanel.
        graphicsScrollPane.getViewport().add(getTree());
    }

    public JScrollPane getTreeScrollPane() {
        return graphicsScrollPane;
    }

    public void updateTreeVisible(boolean visible) {
        // On show, a remembered position of 0 or less falls back to the startup position when that
        // is positive, and to DEFAULT_SPLIT_SIZE otherwise. On hide, the current divider is saved
        // first and then collapsed to proportion 0.0. Example: never shown, with a startup
        // position of 250, the tree opens at 250.
        if (visible) {
            this.getTreeScrollPane().setVisible(true);

            if (miLastTreeSliderPosition <= 0) {
                if (mSliderStartupPos > 0) {
                    miLastTreeSliderPosition = mSliderStartupPos;
                }
                // set position of tree Slider
                else {
                    miLastTreeSliderPosition = DEFAULT_SPLIT_SIZE;
                }
            }
            treeSplitPanel.setDividerLocation(miLastTreeSliderPosition);
        }
        else {
            miLastTreeSliderPosition = treeSplitPanel.getDividerLocation();
            this.getTreeScrollPane().setVisible(false);
            treeSplitPanel.setDividerLocation(0.0);
        }
    }

    public void updateTreeVisible() {
        // Flips the tree between shown and hidden based on its current visibility.
        this.updateTreeVisible(!this.getTreeScrollPane().isVisible());
    }

    /**
     * TreeSelectionListener method
     * @return TreeSelectionListener
     */
    public TreeSelectionListener getTreeSelectionListener() {
        // Created on first call, so every caller gets the same listener instance.
        if (treeSelectionListener == null) {
            treeSelectionListener = new VLTreeSelectionListener();
        }
        return treeSelectionListener;
    }

    /**
     * Fixed feature switches: graphics, streams, thumbnails and print model report false, and the
     * others report true.
     */
    public boolean isHardwareEnabled() {
        return true;
    }

    public boolean isServicesEnabled() {
        return true;
    }

    public boolean isProfilesEnabled() {
        return true;
    }

    public boolean isGraphicsEnabled() {
        return false;
    }

    public boolean isConfigurationsEnabled() {
        return true;
    }

    public boolean isStreamsEnabled() {
        return false;
    }

    public boolean isThumbnailsEnabled() {
        return false;
    }

    public boolean isPrintModelEnabled() {
        return false;
    }

    public boolean isLaunchsEnabled() {
        return true;
    }

    public boolean isDvlsEnabled() {
        return true;
    }

    public boolean isCrosspointsEnabled() {
        return true;
    }

    public boolean isMacrosEnabled() {
        return true;
    }

    public boolean isMIBControlSetsEnabled() {
        return true;
    }

    protected void doShutdownFrame(boolean bSaveSettings) {
        // Always exits; the argument only decides whether settings are saved.
        shutdownSystem(bSaveSettings, true);
    }

    protected void updateApplicationTitle() {
        this.updateSystemTitle();
    }
    
    public void handleLogin() {
        getStatusAutoConfigSystem(); // has to be called before super.handleLogin()
        super.handleLogin();
        // Start the autoconfig threads if the Server.
        if (getApplicationType() == 4) {
            getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer(
                    VLAutoConfigLogMessages.AUTO_CONFIG_STARTED_MASTER,
                    3);
            // if Scheduler System start
            if (VLAutoConfigSystemSettings.getInstance().isSchedulerSystemEnabled()) {
                startSchedulerSystem();
            }
            // if Alarm System start
            if (VLAutoConfigSystemSettings.getInstance().isAlarmEventSystemEnabled()) {
                startAlarmEventSystem();
            }
        }
        getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer(
                VLAutoConfigLogMessages.AUTO_CONFIG_STARTED_COMPLETED,
                3);
        // retrieve all profiles name+type from the profile manager
        setAutoSystemProfiles(getProfileManager().getProfileGraph().getProfiles());

    }
}//end class VLAutoConfigFrame
