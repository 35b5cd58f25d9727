/*
 * Runs a Swing dialog that builds a new schedule or alarm profile, or edits an existing one, and
 * hands the result to the profile manager. One constructor starts from a create mode and derives
 * the profile type from it. The other starts from an existing Profile. Both build the fixed
 * layout, then the configuration, macro, hardware and type-specific details panels, and only then
 * attach listeners. A configuration picked in the configuration panel comes back through
 * notifyConfigurationChanged, which classifies it and seeds the hardware panel. Save and OK
 * validate, copy every panel's state into the hardware panel's present profile and pass it on. One
 * shared flasher is moved to whichever panel needs the user's attention, and window bounds and
 * divider positions are kept in the VLAutoConfigSystemSettings singleton between openings.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.dialogs;

import com.quasaria.discovery.IDiscoveryManager;
import com.quasaria.prod.config.advance.AdvancedConfigurationFactory;
import com.quasaria.prod.config.advance.AdvancedHardwareConfigurationManager;
import com.quasaria.prod.config.graph.IConfigurationGraph;
import com.quasaria.prod.config.load.VLConfigLoad;
import com.quasaria.prod.config.manager.IConfigurationManager;
import com.quasaria.prod.config.xml.QuasariaConfiguration;
import com.quasaria.prod.evertzprofiles.ProfileManagerInterface;
import com.quasaria.prod.model.HardwareGraphInterface;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.prod.ncp.IVLNCPQuickSetManager;
import com.quasaria.prod.tree.TreeManagerInterface;
import com.quasaria.prod.tree.TreeRendererFactory;
import com.quasaria.resource.image.ModelElementImageConstants;
import com.quasaria.vistalinkautoconfig.VLAutoConfigFrame;
import com.quasaria.vistalinkautoconfig.VLAutoConfigSystemSettings;
import com.quasaria.vistalinkautoconfig.command.CreateProfileCommand;
import com.quasaria.vistalinkpro.VLBaseFrame;
import com.quasaria.vistalinkpro.command.LengthyCommandListenerInterface;
import com.quasaria.vistalinkpro.menu.ioc.selection.ISelectionProvider;
import com.quasaria.vistalinkpro.util.settings.IVLSystemSettings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Acts as listener for two things: configuration choices from its ConfigSelectPanel and edits to
 * the profile-name field.
 */
public class CreateProfileDialog extends JDialog implements ConfigSelectPanelListener, DocumentListener {

    /**
     * Gates the console prints in the sizing code; when false, those prints are skipped.
     */
    private boolean mbDebug = false;

	/**
	 * Swing components that initGUI wires together; the hardware split pane and the macro and
	 * details panels stay empty until init or refreshPanels adds the sub-panels.
	 */
	JPanel configContainer = new JPanel();
	BorderLayout configContainerBorderLayout = new BorderLayout();
	JPanel profileNamePanel = new JPanel();
    FlowLayout profileNameFlowLayout = new FlowLayout();
	JTextField profileNameField = new JTextField();
	JLabel profileNameLabel = new JLabel();
	JPanel mainPanel = new JPanel();
	JSplitPane mainSplitPane = new JSplitPane();
	JTabbedPane informationTabbedPane = new JTabbedPane();
	JPanel infoPanel = new JPanel();
	JPanel macroPanel = new JPanel();
	JPanel hardwarePanel = new JPanel();
	JSplitPane hardwareSplitPane = new JSplitPane();
	JPanel detailsPanel = new JPanel();
	JSplitPane detailsSplitPane = new JSplitPane();
	JPanel groupButtonsPanel = new JPanel();
	BorderLayout groupBorderLayout = new BorderLayout();
	JPanel buttonPanel = new JPanel();
	JButton cancelButton = new JButton();
	JButton okButton = new JButton();
	JButton saveButton = new JButton();
	JPanel clearPanel = new JPanel();
	
	private VLConfigLoad loadConfiguration;
	/**
	 * Name last saved by this dialog. It is empty for a new profile, set from the profile when
	 * editing, and replaced after every successful save. isProfileWithName, getNotificationMessage
	 * and the rename prompt all read it.
	 */
	private String mOldName = "";
	private ConfigSelectPanel selectConfigurationPanel = null;
	private MacroSelectPanel selectMacroPanel = null;
	private HardwareSelectPanel selectHardwarePanel = null;
	private SchedProfileDetailsPanel schedSelectDetailsPanel = null;
	private AlarmProfileDetailsPanel alarmSelectDetailsPanel = null;
	private Profile currentProfile = null;
	// Profile type: 0 = unknown, 1 = schedule, 2 = alarm
	private int miProfileType = 0;
	/**
	 * One of the CreateProfileCommand mode constants; the edit constructor always sets
	 * EDIT_PROFILE.
	 */
	private int miProfileMode = CreateProfileCommand.CREATE_UNKNOWN_MODE;
	private AdvancedHardwareConfigurationManager advancedHwConfigManager = null; 
	/**
	 * Single flasher that reInitFlashingPanel moves from panel to panel. It is null after
	 * destroyDialog, and in edit mode until something first needs to flash.
	 */
	private AutoConfigFlasher flasher = null;
	private Logger logger;
	private ProfileManagerInterface profileManager;
	private IDiscoveryManager discoveryManager;
	private IConfigurationGraph configurationGraph;
	private IConfigurationManager configurationManager;
	private IVLNCPQuickSetManager quickSetManager;
	private HardwareGraphInterface hardwareGraph;
	private JFrame parentFrame;
	private IVLSystemSettings systemSettings;
	private TreeRendererFactory treeRendererFactory;
	private AdvancedConfigurationFactory advancedConfigurationFactory;
	private VLBaseFrame baseFrame;
	private LengthyCommandListenerInterface lengthyCommandListener;
	private ISelectionProvider selectionProvider;
	
	/**
	 * Create-mode constructor: the dialog is owned by mainFrame, and the profile type comes from
	 * iProfileMode through getProfileType, so an unrecognised mode gives type 0 and no details
	 * panel.
	 */
	public CreateProfileDialog(
			VLBaseFrame mainFrame,
			int iProfileMode,
			ProfileManagerInterface profileManager,
			IDiscoveryManager discoveryManager,
			IConfigurationGraph configurationGraph,
			IConfigurationManager configurationManager,
			IVLNCPQuickSetManager quickSetManager,
			HardwareGraphInterface hardwareGraph,
			IVLSystemSettings systemSettings,
			JFrame parentFrame,
			TreeRendererFactory treeRendererFactory,
			AdvancedConfigurationFactory advancedConfigurationFactory,
			LengthyCommandListenerInterface lengthyCommandListener,
			ISelectionProvider selectionProvider){
		
		super(mainFrame);

		this.lengthyCommandListener = lengthyCommandListener;
		this.baseFrame = mainFrame;
		this.systemSettings = systemSettings;
		this.treeRendererFactory = treeRendererFactory;
		this.advancedConfigurationFactory = advancedConfigurationFactory;
		this.parentFrame = parentFrame;
		this.profileManager = profileManager;
		this.discoveryManager = discoveryManager;
		this.configurationGraph = configurationGraph;
		this.configurationManager = configurationManager;
		this.quickSetManager = quickSetManager;
		this.hardwareGraph = hardwareGraph;
		this.selectionProvider = selectionProvider;
		
		this.initLogger();
		miProfileMode = iProfileMode;
		miProfileType = this.getProfileType(iProfileMode);
		// A failure while building the layout is only printed, and construction carries on with
		// whatever was built.
		try{
			this.initGUI();	
		} catch(Exception ex){
			ex.printStackTrace();
		}
		// The flasher has to exist before init, because initPanels passes it into the new
		// HardwareSelectPanel. The advanced hardware manager must also exist before init, since
		// initPanels passes it to the config and hardware panels.
		this.initFlasher(this.profileNamePanel);
		this.initConfigLoad();
		this.initAdvancedHardwareConfigurationManager();
		this.init(miProfileType);
		// Listeners go on last: selectConfigurationPanel is only created in init, and no document
		// events fire while the panels are being filled.
		this.initializeListeners();
	}

	/**
	 * Edit-mode constructor: the dialog is owned by parentFrame rather than mainFrame. The type
	 * comes from the profile itself, and mOldName holds its current name so that saving under the
	 * same name counts as an update. treeManager is accepted but not stored.
	 */
	public CreateProfileDialog(
			VLBaseFrame mainFrame,
			Profile profile,
			ProfileManagerInterface profileManager,
			IDiscoveryManager discoveryManager,
			IConfigurationGraph configurationGraph,
			IConfigurationManager configurationManager,
			IVLNCPQuickSetManager quickSetManager,
			HardwareGraphInterface hardwareGraph,
			IVLSystemSettings systemSettings,
			JFrame parentFrame,
			TreeRendererFactory treeRendererFactory,
			AdvancedConfigurationFactory advancedConfigurationFactory,
			LengthyCommandListenerInterface lengthyCommandListener,
			TreeManagerInterface treeManager,
			ISelectionProvider selectionProvider){
		
		super(parentFrame);

		this.lengthyCommandListener = lengthyCommandListener;
		this.baseFrame = mainFrame;
		this.systemSettings = systemSettings;
		this.treeRendererFactory = treeRendererFactory;
		this.advancedConfigurationFactory = advancedConfigurationFactory;
		this.parentFrame = parentFrame;
		this.profileManager = profileManager;
		this.discoveryManager = discoveryManager;
		this.configurationGraph = configurationGraph;
		this.configurationManager = configurationManager;
		this.quickSetManager = quickSetManager;
		this.hardwareGraph = hardwareGraph;
		this.selectionProvider = selectionProvider;
		
		this.initLogger();
		miProfileMode = CreateProfileCommand.EDIT_PROFILE;
		miProfileType = profile.getProfileType();
		currentProfile = profile;
		mOldName = profile.getName();

		try
        {
			this.initGUI();	
		} 
		catch(Exception ex)
        {
			ex.printStackTrace();
		}

		// Unlike the create constructor, no flasher is started here, so flasher is still null when
		// refreshPanels builds the hardware panel.
		this.initConfigLoad();
		this.initAdvancedHardwareConfigurationManager();
		// Runs before initializeListeners, so the setText of the profile name inside refreshPanels
		// fires no changedUpdate.
		this.refreshPanels(currentProfile);
		this.initializeListeners();
	}
	
	private void initLogger(){
		this.logger = Logger.getLogger(CreateProfileDialog.class.getName());
		if(this.logger == null){
			System.out.println("CreateProfileDialog: unable to initialize the logger");
		}
	}
	
	private void initConfigLoad(){
		this.loadConfiguration = 
			new VLConfigLoad(
					parentFrame, 
					this.systemSettings.getSnmpCommunityStringsManager(),
					discoveryManager);		
	}
	
	/**
	 * Must run before init or refreshPanels, because initPanels passes this manager to the
	 * configuration and hardware panels.
	 */
	private void initAdvancedHardwareConfigurationManager(){
		this.advancedHwConfigManager = this.advancedConfigurationFactory.create();
	}
	
	/**
	 * Fills the dialog for a new profile. initPanels must come first, because both details panels
	 * are built from the hardware panel's present profile. Type 1 adds a schedule details panel,
	 * type 2 an alarm one, and type 0 leaves the details area empty.
	 */
	private void init(int iProfileType){
    	
		this.initPanels(null);
		
		if(iProfileType == 1)
		{
			schedSelectDetailsPanel = 
				new SchedProfileDetailsPanel(
						this.selectHardwarePanel.getPresentProfile());
			detailsPanel.add(schedSelectDetailsPanel, BorderLayout.CENTER);
		}
		else if(iProfileType == 2)
		{
    		alarmSelectDetailsPanel = 
    			new AlarmProfileDetailsPanel(
    					this.selectHardwarePanel.getPresentProfile(),
    					null,
    					profileManager,
    					discoveryManager,
    					hardwareGraph,
    					configurationGraph,
    					configurationManager,
    					systemSettings,
    					this.parentFrame,
    					treeRendererFactory,
    					baseFrame,
    					advancedConfigurationFactory);
            detailsPanel.add(alarmSelectDetailsPanel, BorderLayout.CENTER);
		}

	    // Configuration tree on the left and hardware on the right, with a 10-pixel divider that
	    // one-touch arrows can collapse.
	    hardwareSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
	    hardwareSplitPane.setDividerSize(10);
	    hardwareSplitPane.setOneTouchExpandable(true);
	    this.hardwareSplitPane.add(selectConfigurationPanel, "left");
	    this.hardwareSplitPane.add(this.selectHardwarePanel, "right");
	    
	    // Add the panel to the correct tab in the mainPanel.
	    macroPanel.add(this.selectMacroPanel, BorderLayout.CENTER);
	}

	/**
	 * Builds the configuration, macro and hardware panels around currentProfile. When it is null,
	 * the hardware panel is made from the profile type instead, so it starts its own empty profile
	 * of that type.
	 */
	private void initPanels(
			Profile currentProfile){
		selectConfigurationPanel = 
			new ConfigSelectPanel(
					currentProfile,
					this.advancedHwConfigManager,
					this.configurationGraph,
					this.configurationManager,
					this.quickSetManager,
					this.treeRendererFactory,
					this.baseFrame,
					this.lengthyCommandListener,
					this.selectionProvider);
		selectMacroPanel = new MacroSelectPanel(currentProfile, selectionProvider, baseFrame);
		
		if(currentProfile == null){
			selectHardwarePanel = 
				new HardwareSelectPanel(
						HardwareSelectPanel.CONFIG_MODE,
						this.miProfileType,
						this.advancedHwConfigManager,
						flasher,
						this.discoveryManager,
						this.hardwareGraph,
						this.configurationGraph,
						this.configurationManager,
						this.systemSettings,
						this.parentFrame,
						this.profileManager,
						this.treeRendererFactory,
						this.baseFrame);
		}else{
			selectHardwarePanel = 
				new HardwareSelectPanel(
						HardwareSelectPanel.CONFIG_MODE,
						currentProfile,
						this.advancedHwConfigManager,
						flasher,
						this.discoveryManager,
						this.hardwareGraph,
						this.configurationGraph,
						this.configurationManager,
						this.systemSettings,
						this.parentFrame,
						this.profileManager,
						this.treeRendererFactory,
						this.baseFrame);
		}		
	}
	
	/**
	 * The dialog listens for configuration changes from the configuration panel and for every edit
	 * of the name field.
	 */
	private void initializeListeners(){
		this.selectConfigurationPanel.addConfigSelectPanelListener(this);
		this.profileNameField.getDocument().addDocumentListener(this);
	}

	/**
	 * Creates the flasher on the given panel and starts it at once; it replaces any earlier
	 * flasher without stopping it.
	 */
	private void initFlasher(JPanel panel){
		flasher = new AutoConfigFlasher(panel);
		flasher.start();
	}
	
	/**
	 * Edit-mode counterpart of init. The alarm details panel gets the passed profile directly,
	 * while the schedule panel gets the hardware panel's present profile and then loads its
	 * calendar from the passed profile. Unlike init, it finishes by putting the profile's name
	 * into the name field.
	 */
	private void refreshPanels(Profile profile){
		this.initPanels(profile);

    	if(profile.getProfileType() == 1)
    	{
    		schedSelectDetailsPanel = 
    			new SchedProfileDetailsPanel(this.selectHardwarePanel.getPresentProfile());
    		detailsPanel.add(schedSelectDetailsPanel, BorderLayout.CENTER);
			// Refresh panel's details.
			schedSelectDetailsPanel.refreshCalendarData(profile);
    	}
    	else if(profile.getProfileType() == 2)
    	{
    		alarmSelectDetailsPanel = 
    			new AlarmProfileDetailsPanel(
    					profile,
    					null,
    					profileManager,
    					discoveryManager,
    					hardwareGraph,
    					configurationGraph,
    					configurationManager,
    					systemSettings,
    					this.parentFrame,
    					treeRendererFactory,
    					baseFrame,
    					advancedConfigurationFactory);
            detailsPanel.add(alarmSelectDetailsPanel, BorderLayout.CENTER);
    	}

	    hardwareSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
	    hardwareSplitPane.setDividerSize(10);
	    hardwareSplitPane.setOneTouchExpandable(true);
	    this.hardwareSplitPane.add(selectConfigurationPanel, "left");
	    this.hardwareSplitPane.add(this.selectHardwarePanel, "right");		
		
		// Add the panel to the correct tab in the mainPanel.
        macroPanel.add(this.selectMacroPanel, BorderLayout.CENTER);
        // Set selected profile's name.
        profileNameField.setText(profile.getName());
	}

	/**
	 * Component initialization.
	 *
	 * @throws java.lang.Exception
	 */
	private void initGUI() throws Exception {
		// Fixed layout: name row in the north, a vertical split in the centre with the
		// Configurations and Crosspoints/Dvls/Macros tabs above the details panel, and Save, OK
		// and Cancel in the south-east.
		this.setTitle("Create Sched Profile");
		configContainer.setLayout(configContainerBorderLayout);
		getContentPane().add(configContainer);

		// Profile name
		profileNamePanel.setLayout(profileNameFlowLayout);
        profileNameFlowLayout.setAlignment(FlowLayout.LEFT);
        profileNameField.setPreferredSize(new Dimension(300, 20));
        // The field starts with a single space. isParametersValid trims the text, so saving
        // without typing a name is rejected.
        profileNameField.setText(" ");
        profileNameField.setEditable(true);
        profileNameLabel.setLayout(new FlowLayout());
        profileNameLabel.setIcon(this.getProfileIcon(this.miProfileType));
        profileNameLabel.setText(" Profile Name: ");
        profileNamePanel.add(profileNameLabel, null);        
        profileNamePanel.add(profileNameField, null);
        configContainer.add(profileNamePanel, java.awt.BorderLayout.NORTH);

		// Hardware panel
		hardwarePanel.setLayout( new BorderLayout() );
		hardwarePanel.add(hardwareSplitPane, java.awt.BorderLayout.CENTER );
   
        // Macro panel
        macroPanel.setLayout(new BorderLayout());

        // Info panel
        BorderLayout infoPanelLayout = new BorderLayout();
		infoPanel.setLayout(infoPanelLayout);
		infoPanelLayout.setHgap(0);
		infoPanelLayout.setVgap(0);
        infoPanel.add(
        		informationTabbedPane, 
        		java.awt.BorderLayout.CENTER);
        informationTabbedPane.addTab(
        		"Configurations", 
        		ModelElementImageConstants.CONFIGURATION_SUPERNODE_IMAGE, 
        		hardwarePanel);
        informationTabbedPane.addTab(
        		"Crosspoints/Dvls/Macros", 
        		ModelElementImageConstants.MACRO_SUPERNODE_IMAGE, 
				macroPanel);

		// Main panel
        mainPanel.setLayout(new BorderLayout());
        mainSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        // A weight of 0.5 shares any extra height equally between the tabs and the details panel.
        mainSplitPane.setResizeWeight(0.5);
        mainSplitPane.add(infoPanel, JSplitPane.TOP);
		detailsPanel.setLayout(new BorderLayout());
		mainSplitPane.add(detailsPanel, JSplitPane.BOTTOM);
		mainPanel.add(mainSplitPane, java.awt.BorderLayout.CENTER);
		configContainer.add(mainPanel, java.awt.BorderLayout.CENTER);

		// Group buttons panel
		groupButtonsPanel.setLayout(groupBorderLayout);
		cancelButton.setText("Cancel");
		cancelButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelButton_actionPerformed(e);
			}
		});
		okButton.setMnemonic('O');
		okButton.setText("OK");
		okButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed(e);
			}
		});
		saveButton.setMnemonic('S');
		saveButton.setText("Save");
		saveButton.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveButton_actionPerformed(e);
			}
		});
		buttonPanel.add(saveButton, null);
		buttonPanel.add(okButton, null);
		buttonPanel.add(cancelButton, null);
		groupButtonsPanel.add(clearPanel, java.awt.BorderLayout.WEST);
		groupButtonsPanel.add(buttonPanel, java.awt.BorderLayout.EAST);
		configContainer.add(groupButtonsPanel, java.awt.BorderLayout.SOUTH);
		
		// Closing from the title bar tears down like Cancel, but without hiding first. Opening
		// restores the saved size and divider positions.
		this.addWindowListener(
			new WindowAdapter() {
				@Override
                public void windowClosing(WindowEvent e) {
					CreateProfileDialog.this.this_windowClosing(e);
				}
				@Override
                public void windowOpened(WindowEvent e)
                {
                    CreateProfileDialog.this.this_windowOpened(e);
                }

			});
	}

	void this_windowClosing( WindowEvent e ){
		
		// call my dispose
		this.destroyDialog();
	}
	
	
	/**
	 * Stores the dialog's bounds and the hardware divider position, then the main divider under
	 * the schedule or alarm key, depending on type. It is only called after a successful save, so
	 * closing or cancelling does not update the stored sizing.
	 */
	private void setWindowSize()
	{
       // Clear Advanced Config sizing info.
        VLAutoConfigSystemSettings.getInstance().clearAdvancedConfigSizing();
        // Set the Profile Dialog sizing that represents the values before the dialog closes.
	    VLAutoConfigSystemSettings.getInstance().setProfileDialogSizing(this.getX(), this.getY(), this.getWidth(), this.getHeight(),
	                                    this.hardwareSplitPane.getDividerLocation());
	    if ( mbDebug )
	        System.out.println("this_windowClosing - x = " + this.getX() + "; y = " + this.getY() + 
	                                        "; w = " + this.getWidth() + "; h = " + this.getHeight());

	    if ( miProfileType == 1 )
	    {
	        if ( mbDebug )
	            System.out.println("this_windowClosing - schedSlider = " + this.mainSplitPane.getDividerLocation());
	        VLAutoConfigSystemSettings.getInstance().setSchedProfileSliderPos(this.mainSplitPane.getDividerLocation());
	    }
	    else if ( miProfileType == 2 )
	    {
	        if ( mbDebug )
	            System.out.println("this_windowClosing - alarmSlider = " + this.mainSplitPane.getDividerLocation());
	        VLAutoConfigSystemSettings.getInstance().setAlarmProfileSliderPos(this.mainSplitPane.getDividerLocation());	        
	    }
	}

	
	void this_windowOpened( WindowEvent e )
	{
	    windowOpened();
	}

	
	/**
	 * When saved sizing exists, restores the hardware divider, then the main divider for this
	 * type, then location and size. A stored main divider of 0 is taken as never set and left
	 * alone. With no saved sizing the dialog keeps its packed layout.
	 */
	private void windowOpened()
	{
	    VLAutoConfigSystemSettings.ProfileDialogSizing profileDialogSizing = VLAutoConfigSystemSettings.getInstance().getProfileDialogSizing();
	    if (profileDialogSizing != null)
	    {
	        // Set the divider location between the configuration panel and the hardware panel.
            this.hardwareSplitPane.setDividerLocation(profileDialogSizing.profileDialog_configTreeSlider);            

	        // Set the divider for the overall dialog
	        if ( miProfileType == 1 )
	        {
	            int schedSlider = VLAutoConfigSystemSettings.getInstance().getSchedProfileSliderPos();
	            if ( mbDebug )
	                System.out.println("this_windowOpened - schedSlider = " + schedSlider);
	            if ( schedSlider != 0 )
	                this.mainSplitPane.setDividerLocation(schedSlider);

	        }
	        else if ( miProfileType == 2 )
	        {
	            int alarmSlider = VLAutoConfigSystemSettings.getInstance().getAlarmProfileSliderPos();
	            if ( mbDebug )
	                System.out.println("this_windowOpened - alarmSlider = " + alarmSlider);
	            if ( alarmSlider != 0 )
	                this.mainSplitPane.setDividerLocation(alarmSlider);
	        }
	        else        // UNKNOWN type
	            System.out.println("CreateProfileDialog - UNKNOWN Profile Type");

	        this.setLocation(profileDialogSizing.profileDialog_x, profileDialogSizing.profileDialog_y);
	        this.setSize(profileDialogSizing.profileDialog_w, profileDialogSizing.profileDialog_h);
	        
	        if ( mbDebug )
	            System.out.println("this_windowOpened - x = " + profileDialogSizing.profileDialog_x + "; y = " + profileDialogSizing.profileDialog_y + 
	                "; w = " + profileDialogSizing.profileDialog_w + "; h = " + profileDialogSizing.profileDialog_h);
	    }

	    // Forces a full repaint so the restored dividers and bounds show at once.
	    this.paintAll(this.getGraphics());
	}

	
	/**
	 * Save keeps the dialog open after storing. mOldName is updated, so a later Save with the same
	 * name updates the same profile without asking.
	 */
	void saveButton_actionPerformed(ActionEvent e)
	{
		/*	If one of the necessary parameters of Profile are not
			set, don't allow the user to store this Profile.
		*/
		if(!this.isParametersValid())
			return;
		
		// Store the contents of all fields from Profile panel.
		this.storeAndSaveParameters();
	}

	/**
	 * OK closes only when validation and storing both succeed. Answering No to the duplicate-name
	 * prompt leaves the dialog open.
	 */
	void okButton_actionPerformed(ActionEvent e)
	{
		/*	If one of the necessary parameters of Profile are not
			set, don't allow the user to store this Profile.
		*/
		if(!this.isParametersValid())
			return;

		if(!this.storeAndSaveParameters())
			return;
		
		this.setVisible(false);
		this.destroyDialog();
	}

	void cancelButton_actionPerformed(ActionEvent e)
	{
		this.setVisible(false);
		this.destroyDialog();
	}

	/**
	 * Called by the configuration panel when the user picks a configuration. A null configuration
	 * gets load type 0, which clears the hardware trees and returns before the flasher or profile
	 * tree are touched.
	 */
	public void notifyConfigurationChanged(
			QuasariaConfiguration quasariaConfiguration,
			String configurationName){
		
		Hashtable selectedElement = null;
		boolean isExactConfiguration = false;
		selectedElement = new Hashtable();
		
		// Load types: 0 = unknown, 1 = exact, 2 = multi card, 3 = multi card instance, 4 = multi agent
		int configFileType = 0;
		if(quasariaConfiguration != null)
		{
			configFileType = this.loadConfiguration.getConfigurationFileLoadType(
					quasariaConfiguration);
		}

		if(configFileType == 0)
		{
			this.logger.log(Level.SEVERE, "No products or product instances in configuration file...get unknown");
			this.selectHardwarePanel.clearTrees();
			return;
		}
		else if(configFileType == 1)
		{
			this.logger.log(Level.INFO, "... loading type of exact");
			this.selectHardwarePanel.setSelectedElement(null);
			isExactConfiguration = true;
		}
		else if(configFileType == 3)
		{
			this.logger.log(Level.INFO, "... multi cardInstance loading");
			// The selection table is keyed by the first product instance's OID and maps to the
			// whole configuration.
			selectedElement.put(
					quasariaConfiguration.getQuasariaProductInstance()[0].getProductOID(),
					quasariaConfiguration);
			this.selectHardwarePanel.setSelectedElement(selectedElement);
		}
		else if(configFileType == 2)
		{
			this.logger.log(Level.INFO, "... multi card loading");
			// Prefers the first product's OID and falls back to the first product instance. For
			// example, with 0 products and 2 instances, instance 0's OID becomes the key. With
			// neither, the hardware panel's selection is left unchanged.
			if(quasariaConfiguration.getQuasariaProductCount() != 0){
				selectedElement.put(
						quasariaConfiguration.getQuasariaProduct()[0].getProductOID(),
						quasariaConfiguration);
				this.selectHardwarePanel.setSelectedElement(selectedElement);
			}else if(quasariaConfiguration.getQuasariaProductInstanceCount() != 0){
				selectedElement.put(
					quasariaConfiguration.getQuasariaProductInstance()[0].getProductOID(),
					quasariaConfiguration);
				this.selectHardwarePanel.setSelectedElement(selectedElement);
			}
		}
		else if(configFileType == 4)
		{
			this.logger.log(Level.INFO, "... multi agent loading");
			// Keyed by the first agent's IP address; with no agents, the selection is left
			// unchanged.
			if(quasariaConfiguration.getQuasariaAgent().length != 0){
				selectedElement.put(
						quasariaConfiguration.getQuasariaAgent()[0].getAgentIP(),
						quasariaConfiguration);
				this.selectHardwarePanel.setSelectedElement(selectedElement);
			}
		}
        // Any load type other than 0 gets here. For an exact configuration the flasher is stopped;
        // otherwise it moves to the hardware description so the user picks hardware next.
        if(this.flasher != null){
        	if(isExactConfiguration == true){
        		reInitFlashingPanel(null);
        	}else{
        		reInitFlashingPanel(this.selectHardwarePanel.hardwareDescriptionPanel);
        	}
        }
        
        this.clearParameters(configurationName, isExactConfiguration);
	}

	/**
	 * Always refreshes the hardware tree. An exact configuration then gets a standalone profile
	 * named configName, and any other type empties the profile tree.
	 */
	private void clearParameters(
			String configName, 
			boolean isExactConfiguration){

		this.selectHardwarePanel.updateHardwareTree();
		if(isExactConfiguration == true){
			this.selectHardwarePanel.createStandaloneProfile(configName);
		}else{
			this.selectHardwarePanel.clearProfileTree();
		}	
	}
	
	/**
	 * Builds the profile to save from the hardware panel's present profile, replacing the field.
	 * The details panel's data goes in by type; an unknown type only prints an error and carries
	 * on. Name, managed elements and configuration name are set on the profile before the
	 * duplicate-name check, so answering No skips only the manager update, not those changes.
	 * Returns true only once the manager has been given the profile.
	 */
	private boolean storeAndSaveParameters(){
		String curProfileName = this.profileNameField.getText().trim();
        this.currentProfile = this.selectHardwarePanel.getPresentProfile();
        
        if(this.currentProfile.getProfileType() == 1){
			this.schedSelectDetailsPanel.setAllParameters();
            this.currentProfile.setSchedProfileInfo(
            		this.schedSelectDetailsPanel.getSchedProfileInfo());
        }
	    else if(this.currentProfile.getProfileType() == 2){
			this.alarmSelectDetailsPanel.updateAlarmParameters();
	        this.currentProfile.setAlarmProfileInfo(
	        		this.alarmSelectDetailsPanel.getAlarmProfileInfo());
	    }else{
	    	System.out.println("!!!! ERROR in storeAndSaveParameters()- Profile's type is UNKNOWN");
	    }

        // Store profile's name
        this.currentProfile.setName(curProfileName);

        // Add the managed elements to the profile.
        this.currentProfile.setProfileManagedElementsList(this.selectMacroPanel.getProfileManagedElementList());
        
        // Add the configuration name to the currentProfile.
	    this.currentProfile.setProfileConfigurationName(
        		this.selectConfigurationPanel.getCurrentConfigurationName());

        // See if Profile with this name already exists.
        if(this.isProfileWithName(curProfileName))
        {
            // Closing the prompt without choosing returns CLOSED_OPTION, which is not NO_OPTION,
            // so it is handled like Yes and the profile is saved.
            if(JOptionPane.showConfirmDialog(this.parentFrame, 
                    "Profile with this name already exists. Update this profile?",
                    "Profile exists with this name",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE)
                    == JOptionPane.NO_OPTION)
            {
                // Puts back the last saved name. For a new profile that is empty, so the name row
                // starts flashing again.
                this.profileNameField.setText(mOldName);
                if(this.mOldName.equals("")){
                    this.reInitFlashingPanel(this.profileNamePanel);
                }
                return false;
            }
        }

        this.updateProfile(this.currentProfile);
        // getNotificationMessage ran inside updateProfile before mOldName changes here, so it
        // compares against the previously saved name.
        this.setWindowSize();
        this.mOldName = curProfileName;
        return true;
	}

	/**
	 * Checks in a fixed order and stops at the first failure. Each failure shows an error, flashes
	 * the panel to fix and, where the check is about hardware or alarm details, hands the flasher
	 * to that panel. A profile with no hardware passes only when it has managed elements and no
	 * configuration is selected (empty name). For example, no hardware, some macros and
	 * configuration "X" fails the third check.
	 */
	private boolean isParametersValid(){
        if(this.profileNameField.getText().trim().length() == 0 ||
           this.profileNameField.getText().equals(""))
        {
            JOptionPane.showMessageDialog(
            		this.parentFrame, 
            		"You have to add the Profile name.", 
            		"Invalid Name", 
            		JOptionPane.ERROR_MESSAGE);

            this.reInitFlashingPanel(this.profileNamePanel);    
            return false;
        }

        // No hardware in the profile and no managed elements.
		        if(this.selectHardwarePanel.getPresentProfile().getHardware().size() == 0 && 
		           !this.selectMacroPanel.isProfileManagedElements())
		        {
		            JOptionPane.showMessageDialog(
		            		this.parentFrame, 
		        			"Unable to retrieve products to be configured by this Profile",
		        			"Construct Error", 
		        			JOptionPane.ERROR_MESSAGE);
			        
		            this.reInitFlashingPanel(this.selectHardwarePanel.hardwareDescriptionPanel);
		            this.selectHardwarePanel.setFlasher(flasher);
		        	return false;
		        }        
		        // No hardware in the profile although a configuration is selected.
		        if(this.selectHardwarePanel.getPresentProfile().getHardware().size() == 0 && 
	        			!this.selectConfigurationPanel.getCurrentConfigurationName().equals(""))
			    {
		            JOptionPane.showMessageDialog(
		            		this.parentFrame, 
		        			"Unable to retrieve products to be configured by this Profile",
		        			"Construct Error", 
		        			JOptionPane.ERROR_MESSAGE);
			        
		            this.reInitFlashingPanel(this.selectHardwarePanel.hardwareDescriptionPanel);
		            this.selectHardwarePanel.setFlasher(flasher);
		        	return false;
			    }
		        
		        // Alarm profiles also need trigger hardware in the alarm details panel and at
		        // least one selected trap.
		        if(this.selectHardwarePanel.getPresentProfile().getProfileType() == 2)
		        {
	            	if(!this.alarmSelectDetailsPanel.isHardware()){
			            JOptionPane.showMessageDialog(
			            		this.parentFrame, 
			        			"Unable to retrieve products whose alarms will be used to trigger this Profile",
			        			"Construct Error", 
			        			JOptionPane.ERROR_MESSAGE);
				        
			            this.reInitFlashingPanel(
			            		this.alarmSelectDetailsPanel.getAlarmHardwarePanel().hardwareDescriptionPanel);
			            this.alarmSelectDetailsPanel.getAlarmHardwarePanel().setFlasher(flasher);	            	
	            		return false;
	            	}
	            	
	    	     	if(!this.alarmSelectDetailsPanel.hasSelectedTrap()){    	        
	    	            JOptionPane.showMessageDialog(
	    	            		this.parentFrame, 
	    	            		"You have to select specific trap(s) to trigger this Profile", 
	    	            		"Construct Error", 
	    	            		JOptionPane.ERROR_MESSAGE);

	    	            this.reInitFlashingPanel(this.alarmSelectDetailsPanel.getAlarmProductPanel());
	    	            this.alarmSelectDetailsPanel.setFlasher(flasher);
	    	        	return false;
	    	     	}
	        	}
	     	
	     return true;
	}
	
    /**
     * True only when the name exists both in the frame's table and in the manager's profile graph
     * and does not belong to the profile being edited. The parent frame must be a
     * VLAutoConfigFrame or the cast throws. Example: mOldName "A" saved as "A" gives false; saved
     * as "B" while "B" exists gives true.
     */
    private boolean isProfileWithName(String profileName)
    {
        // Check if profile name has been found in VLAutoConfig frame table.
        if(!((VLAutoConfigFrame)this.parentFrame).isProfile(profileName)){
            return false;
        }
                
        // Check if profile name has been found in ProfileManager's profile graph.
        Profile profileFromGraph = 
        	this.profileManager.getProfileGraph().getProfile(profileName);
        
        if(profileFromGraph == null){
            return false;
        }
        else
        {
	        // An empty old name means a new Profile is being created.
	        if(this.mOldName.equals(""))
	        {
	            // Reaching here means the frame check above has already passed, so a new profile
	            // whose name exists counts as a duplicate.
	            if(((VLAutoConfigFrame)this.parentFrame).isProfile(profileName)){
	                return true;
	            }
	            else{
	                return false;
	            }
	        }

	        //See if the user is editing an existing Profile.
	        if(this.mOldName.equals(profileName)){
	            return false;
	        }
	        else{
	            // Profile's name has been changed.
	            return true;
	        }
        }
    }

	/**
	 * OK is enabled whenever the raw text is non-empty, so a lone space enables it;
	 * isParametersValid still rejects that. While a flasher exists, it moves to the configuration
	 * description until a configuration is present, and is stopped once one is.
	 */
	public void changedUpdate(DocumentEvent event){
		if(this.profileNameField.getText().length() != 0){
            this.okButton.setEnabled(true);
            
			if(this.flasher != null){
				if(this.selectConfigurationPanel.getPresentConfiguration() == null){
					this.reInitFlashingPanel(
							this.selectConfigurationPanel.configDescriptionPanel);
				}else{
					this.clearFlasher();
				}
			}
		}else{
            this.okButton.setEnabled(false);
		}
	}

	public void insertUpdate(DocumentEvent event){
		this.changedUpdate(event);
	}

	public void removeUpdate(DocumentEvent event){
		this.changedUpdate(event);
	}

	/**
	 * Maps CREATE_SCHED_PROFILE to 1 and CREATE_ALARM_PROFILE to 2; any other mode, EDIT_PROFILE
	 * included, gives 0.
	 */
	private int getProfileType(int iProfileMode){
		if (iProfileMode == CreateProfileCommand.CREATE_SCHED_PROFILE) {
			return 1;
		}else if (iProfileMode == CreateProfileCommand.CREATE_ALARM_PROFILE) {
			return 2;
		}else {
			return 0;
		}
	}
	
	/**
	 * The false flag asks the manager not to post a delete notification; the message suffix says
	 * whether the profile was added or updated.
	 */
	private void updateProfile(Profile profile)
	{
		boolean bPostNotificationOfDelete = false;
		this.profileManager.updateProfile(
		    profile,
			bPostNotificationOfDelete,
 			this.getNotificationMessage(profile));
	}

	/**
	 * Both create modes give "added.". In edit mode, keeping the loaded name gives "updated.",
	 * while a rename such as "A" to "B" gives "added.". Any other mode gives an empty string.
	 */
	private String getNotificationMessage(Profile profile)
	{
		if( (this.miProfileMode == CreateProfileCommand.CREATE_ALARM_PROFILE)
				|| (this.miProfileMode == CreateProfileCommand.CREATE_SCHED_PROFILE) ) 
		{
			return "added.";
		} 
		else if (this.miProfileMode == CreateProfileCommand.EDIT_PROFILE)
		{
			if(this.mOldName.equals(profile.getName())){
				return "updated.";
			}else{
				return "added.";
			}
		}
		return "";
	}

	/**
	 * Shared teardown for Cancel, OK and the window close. It stops the flasher, destroys
	 * whichever details panel was built, detaches the dialog from the configuration panel before
	 * destroying that panel, destroys the macro panel, and then disposes the window.
	 */
	private void destroyDialog()
	{ 
		if( flasher != null )
		{ 
			flasher.stop(); 
			flasher = null; 
		} 
		
		if (this.alarmSelectDetailsPanel != null){
			this.alarmSelectDetailsPanel.destroy(); 
		} else if (this.schedSelectDetailsPanel != null) {
			this.schedSelectDetailsPanel.destroy();
			this.schedSelectDetailsPanel = null;
		} 
	    
		this.logger = null;
		if(this.selectConfigurationPanel != null)
		{
			this.selectConfigurationPanel.removeConfigSelectPanelListener(this);
			this.selectConfigurationPanel.destroyPanel();
			this.selectConfigurationPanel = null;
		}
		this.loadConfiguration = null;
		
		if(selectMacroPanel != null)
		{
			selectMacroPanel.destroy();
		}
		
        dispose(); 
	}
	
	/**
     * Re-initializes Flasher with new panel. If panel is
     * null, then we are just stopping the flasher.
     * @param newPanel
     */
	private void reInitFlashingPanel(JPanel newPanel)
	{
		// With no flasher yet, a new one is created on newPanel and started, whatever newPanel is.
		// The early return after stop is what leaves an existing flasher stopped on its old panel
		// when null is passed.
		if (this.flasher == null)
        {
            this.initFlasher(newPanel);
        }
        else
        {
            this.flasher.stop();
            if (newPanel == null){
                return;
            }
            this.flasher.setPanel(newPanel);
            this.flasher.start();
        }
	}
    
	/**
	 * Needs a non-null flasher; the only caller, changedUpdate, checks that first.
	 */
	private void clearFlasher()
    {
            this.flasher.stop();
            this.flasher.setPanel(null);
    }
	
	/**
	 * The parameter has the same name as the field it is given; type 0 gives no icon, so the label
	 * shows only its text.
	 */
	private ImageIcon getProfileIcon(int miProfileType)
    {
        if (miProfileType == 1)
            return ModelElementImageConstants.SCHEDULE_PROFILE_IMAGE;
        else if (miProfileType == 2)
            return ModelElementImageConstants.ALARM_PROFILE_IMAGE;
        else
            return null;
    }
}
