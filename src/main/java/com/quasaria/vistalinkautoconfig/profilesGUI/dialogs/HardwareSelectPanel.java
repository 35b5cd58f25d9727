/*
 * Builds a Swing panel for editing which hardware a profile covers, with the available hardware in
 * a tree on the left and the profile's hardware in a tree on the right. The ">" button and
 * copyNode copy nodes selected on the left into the current profile, creating or reusing agents,
 * cards and card instances through the advanced hardware configuration manager. The "<" button
 * removes selected nodes from the profile, cascades to parents that are no longer valid, and then
 * rebuilds the profile tree. The mode chooses how the left tree is built and which of a profile's
 * hardware lists is replayed into the right tree. Registered listeners are told about each add,
 * delete and profile-tree selection, and standalone profiles never enable removal.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.dialogs;

import com.quasaria.discovery.IDiscoveryManager;
import com.quasaria.prod.config.advance.AdvancedHardwareConfiguration;
import com.quasaria.prod.config.advance.AdvancedHardwareConfigurationManager;
import com.quasaria.prod.config.dialogs.advanced.hwtree.AdvancedConfigHardwareTreeGraph;
import com.quasaria.prod.config.graph.IConfigurationGraph;
import com.quasaria.prod.config.load.VLConfigLoad;
import com.quasaria.prod.config.manager.IConfigurationManager;
import com.quasaria.prod.config.xml.QuasariaConfiguration;
import com.quasaria.prod.connect.tree.ConnectionTransferable;
import com.quasaria.prod.containers.HardwareContainerElement;
import com.quasaria.prod.evertzprofiles.ProfileManagerInterface;
import com.quasaria.prod.gui.ClientColors;
import com.quasaria.prod.hardware.HardwareTreeModel;
import com.quasaria.prod.model.BaseAgent;
import com.quasaria.prod.model.Card;
import com.quasaria.prod.model.CardInstance;
import com.quasaria.prod.model.Configuration;
import com.quasaria.prod.model.Frame;
import com.quasaria.prod.model.HardwareGraphInterface;
import com.quasaria.prod.model.MVPServer;
import com.quasaria.prod.model.ManagedElement;
import com.quasaria.prod.model.Root;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.prod.tree.TreeRendererFactory;
import com.quasaria.vistalinkautoconfig.profilesGUI.profiletreecomponents.ACHardwareTreeGraphBuilder;
import com.quasaria.vistalinkautoconfig.profilesGUI.profiletreecomponents.ACProfileHardwareGraph;
import com.quasaria.vistalinkautoconfig.profilesGUI.profiletreecomponents.ACProfileHardwareTree;
import com.quasaria.vistalinkautoconfig.profilesGUI.profiletreecomponents.ACProfileHardwareTreeModel;
import com.quasaria.vistalinkpro.VLBaseFrame;
import com.quasaria.vistalinkpro.command.tree.ExpandTreeCommand;
import com.quasaria.vistalinkpro.util.settings.IVLSystemSettings;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

/**
 * Both trees share one tree selection listener, so selecting in one tree enables only that tree's
 * button and disables the other.
 */
public class HardwareSelectPanel extends JPanel
{
	//server modes for the H/W select panel
	public static int UNKNOWN_MODE = 0;
	/**
	 * In CONFIG_MODE the left tree is built from the selected configuration elements and edits
	 * replay profile.getHardware(). In TRAPS_MODE it is built with the product config manager and
	 * edits replay the alarm profile hardware; the title text also depends on the mode.
	 */
	public static int CONFIG_MODE = 1;
	public static int TRAPS_MODE = 2;

	//Panel fields
	private JPanel hardwareContainer = new JPanel();
	private BorderLayout hardwareContainerBorderLayout = new BorderLayout();
	/**
	 * Its background is reset to SystemColor.control each time a node is added while a flasher is
	 * set.
	 */
	public JPanel hardwareDescriptionPanel = new JPanel();
	private JLabel hardwareDescriptionLabel = new JLabel();
	private JSplitPane viewHardwareSplitPane = new JSplitPane();
	private JPanel viewHardwarePanel = new JPanel();
	private BorderLayout viewHardwarePanelBorderLayout = new BorderLayout();
	private JScrollPane treeHardwareScrollPane = new JScrollPane();
	private JButton removeButton = new JButton();
	private JButton addButton = new JButton();
	private JPanel viewProfileHardwarePanel = new JPanel();
	private BorderLayout viewProfileHardwareBorderLayout = new BorderLayout();
	private JScrollPane treeProfileHardwareScrollPane = new JScrollPane();
	private VLConfigLoad loadConfiguration;

	/**
	 * Right-hand tree over adProfileGraph; both are replaced each time initializeProfileTree runs.
	 */
	private ACProfileHardwareTree myProfileTree;
	private ACProfileHardwareGraph adProfileGraph;
	private ACProfileHardwareTreeModel myProfileTreeModel;
	/**
	 * Left-hand tree over myHardwareGraph; replaced each time initializeHardwareTree runs.
	 */
	private SimpleTree myHardwareTree;
	private AdvancedConfigHardwareTreeGraph myHardwareGraph;
	private MyHardwareTreeModel myHardwareTreeModel;
	private ACHardwareTreeGraphBuilder myHardwareTreeGraphBuilder;
	private HardwareGraphInterface mParentGraph;

	private TreeSelectionListener treeSelectionListener = null;
	/**
	 * When true, selections in the profile tree never enable the remove button.
	 */
	private boolean mbStandaloneProfile = false;
	private int miProfileType = 0;
	/**
	 * Holds AlarmProfileProductListener instances, called in the order they were added.
	 */
	private Vector listListeners = new Vector();
	/**
	 * Maps one product OID (or an agent IP for multi-agent loads) to its QuasariaConfiguration;
	 * getConfigurationType reads its first key to choose how the config-mode builder filters the
	 * left tree.
	 */
	private Hashtable selectedElementOID = new Hashtable();

	private int mMode = UNKNOWN_MODE;
	private String configTitle = "Select the products from the left tree to be configured by this profile.";
	private String alarmTitle = "Select the products whose alarms will be used to trigger this profile.";
	/**
	 * Set only by the constructor that edits an existing profile.
	 */
	private Profile editProfile = null;

	private AdvancedHardwareConfigurationManager mAdvancedHwConfigManager = null;
	/**
	 * Stopped after each node is added to the profile.
	 */
	private AutoConfigFlasher flasher = null;

	private Logger logger;

	private IDiscoveryManager discoveryManager;
	private HardwareGraphInterface hardwareGraph;
	private IConfigurationGraph configurationGraph;
	private IConfigurationManager configurationManager;
	private IVLSystemSettings systemSettings;
	private JFrame parentFrame;
	private ProfileManagerInterface profileManager;
	private TreeRendererFactory treeRendererFactory;
	private VLBaseFrame baseFrame;

	/**
	 * Creates a panel for a new profile of the given type, with an empty profile tree;
	 * selectedElementOID stays empty, so in config mode getConfigurationType gives 0.
	 */
	public HardwareSelectPanel(
		int iMode,
		int profileType,
		AdvancedHardwareConfigurationManager advancedHwConfigManager,
		AutoConfigFlasher flasher,
		IDiscoveryManager discoveryManager,
		HardwareGraphInterface hardwareGraph,
		IConfigurationGraph configurationGraph,
		IConfigurationManager configurationManager,
		IVLSystemSettings systemSettings,
		JFrame parentFrame,
		ProfileManagerInterface profileManager,
		TreeRendererFactory treeRendererFactory,
		VLBaseFrame baseFrame) {
			
		super(new BorderLayout());	
		
		this.baseFrame = baseFrame;
		this.treeRendererFactory = treeRendererFactory;
		this.profileManager = profileManager;
		this.parentFrame = parentFrame;
		this.systemSettings = systemSettings;
		this.discoveryManager = discoveryManager;
		this.hardwareGraph = hardwareGraph;
		this.configurationGraph = configurationGraph;
		this.configurationManager = configurationManager;
		
		initLogger();
		mMode = iMode;
		mAdvancedHwConfigManager = advancedHwConfigManager;
		initConfigLoad();
		initGUI();
		// The type must be set before initializeProfileTree, which creates the profile graph with
		// getProfileType().
		setProfileType(profileType);
		initParameters();

		// Runs after initGUI, because the tree is put into treeHardwareScrollPane, and after the
		// manager is stored, because the traps builder asks it for the product config manager.
		initializeHardwareTree(iMode);
		initializeProfileTree();

		this.flasher = flasher;
	}
	
	/**
	 * Creates a panel that edits an existing profile; profile must not be null, because its
	 * configuration and type are read before the null check below.
	 */
	public HardwareSelectPanel(
		int iMode,
		Profile profile,
		AdvancedHardwareConfigurationManager advancedHwConfigManager,
		AutoConfigFlasher flasher,
		IDiscoveryManager discoveryManager,
		HardwareGraphInterface hardwareGraph,
		IConfigurationGraph configurationGraph,
		IConfigurationManager configurationManager,
		IVLSystemSettings systemSettings,
		JFrame parentFrame,
		ProfileManagerInterface profileManager,
		TreeRendererFactory treeRendererFactory,
		VLBaseFrame baseFrame) {
			
		super(new BorderLayout());	
		
		this.baseFrame = baseFrame;
		this.treeRendererFactory = treeRendererFactory;
		this.profileManager = profileManager;
		this.parentFrame = parentFrame;
		this.systemSettings = systemSettings;
		this.discoveryManager = discoveryManager;
		this.hardwareGraph = hardwareGraph;
		this.configurationGraph = configurationGraph;
		this.configurationManager = configurationManager;
		
		initLogger();
		mMode = iMode;
		mAdvancedHwConfigManager = advancedHwConfigManager;
		editProfile = profile;
		initConfigLoad();
		initGUI();
		
		// Filled before initializeHardwareTree, because the config-mode builder is given this
		// table and getConfigurationType reads it.
		selectedElementOID = getTypeConfigElements(editProfile);
		setProfileType(profile.getProfileType());
		initParameters();

		initializeHardwareTree(iMode);
		initializeProfileTree();
		// Replays the edited profile's hardware into the fresh, empty profile graph built just
		// above.
		if (editProfile != null)
			rebuildProfileGraph(editProfile, mMode);
		
		this.flasher = flasher;
	}

	private void initLogger()
	{
		// Logger.getLogger creates the logger when it does not yet exist, so the println fallback
		// reports only an unexpected null.
		logger = Logger.getLogger(HardwareSelectPanel.class.getName());

		if (logger == null)
		{
			System.out.println("HardwareSelectPanel: unable to initialize the logger");
		}
	}

	private void initConfigLoad()
	{
		// Shared by isStandaloneProfile and getConfigurationType to read a configuration's load
		// type.
		loadConfiguration = new VLConfigLoad(parentFrame, systemSettings.getSnmpCommunityStringsManager(), discoveryManager); 		
	}

	/**
	 * Lays out a description label on top and a split pane below, where each side holds a tree
	 * scroll pane with its button underneath; both buttons start disabled until a tree selection
	 * enables one.
	 */
	private void initGUI()
	{
		this.setPreferredSize(new Dimension(600, 200));
		this.setLayout(new BorderLayout());
		hardwareContainer.setLayout(hardwareContainerBorderLayout);
		hardwareDescriptionLabel.setBackground(SystemColor.control);
		hardwareDescriptionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		// Any mode other than CONFIG_MODE, UNKNOWN_MODE included, shows the alarm text.
		String strTitlePanel = (mMode == CONFIG_MODE) ? configTitle : alarmTitle;
		hardwareDescriptionLabel.setText(strTitlePanel);
		removeButton.setText("<");
		removeButton.setFont(new Font("Dialog", Font.PLAIN, 12));
		removeButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				removeButton_actionPerformed(e);
			}
		});
		removeButton.setEnabled(false);
		removeButton.setToolTipText("Remove the selected devices from the tree");

		addButton.setText(">");
		addButton.setFont(new Font("Dialog", Font.PLAIN, 12));
		addButton.addActionListener(new MyActionListener(this));

		addButton.setEnabled(false);
		addButton.setToolTipText("Add the selected devices to the tree");

		this.add(hardwareContainer);
		viewHardwareSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
		viewHardwareSplitPane.setDividerSize(10);
		viewHardwareSplitPane.setOneTouchExpandable(true);
		// A weight of 0.5 shares extra width equally, and the divider starts at 300 of the 600
		// preferred pixels.
		viewHardwareSplitPane.setResizeWeight(0.5);
		viewHardwareSplitPane.add(viewHardwarePanel, JSplitPane.LEFT);
		viewHardwareSplitPane.add(viewProfileHardwarePanel, JSplitPane.RIGHT);

		viewHardwarePanel.setLayout(viewHardwarePanelBorderLayout);
		viewHardwarePanel.add(treeHardwareScrollPane, BorderLayout.CENTER);
		viewHardwarePanel.add(addButton, BorderLayout.SOUTH);

		viewProfileHardwarePanel.setLayout(viewProfileHardwareBorderLayout);
		viewProfileHardwarePanel.add(treeProfileHardwareScrollPane, BorderLayout.CENTER);
		viewProfileHardwarePanel.add(removeButton, BorderLayout.SOUTH);

		viewHardwareSplitPane.setDividerLocation(300);
		hardwareDescriptionPanel.add(hardwareDescriptionLabel, BorderLayout.CENTER);
		hardwareContainer.add(viewHardwareSplitPane, BorderLayout.CENTER);
		hardwareContainer.add(hardwareDescriptionPanel, BorderLayout.NORTH);
	}

	public void setProfileType(int iProfileType)
	{
		miProfileType = iProfileType;
	}

	private int getProfileType()
	{
		return miProfileType;
	}

	/**
	 * Called on construction and before every profile tree rebuild, so the manager that creates
	 * profile agents, cards and instances starts from its reset state and neither button stays
	 * enabled.
	 */
	public void initParameters()
	{
		mAdvancedHwConfigManager.reset();

		addButton.setEnabled(false);
		removeButton.setEnabled(false);
	}

	/**
	 * Rebuilds the left tree from a new builder and puts it in the scroll viewport. Each call also
	 * stores a new selection listener in treeSelectionListener, and initializeProfileTree
	 * registers whichever instance is current.
	 */
	private void initializeHardwareTree(int mode)
	{
		treeSelectionListener = new TreeSelectionListener()
		{
			public void valueChanged(TreeSelectionEvent e)
			{
				treeSelectionChanged(e);
			}
		};
		mParentGraph = hardwareGraph;

		if (mode == TRAPS_MODE)
			myHardwareTreeGraphBuilder =
				new ACHardwareTreeGraphBuilder(
					this.mParentGraph,
					discoveryManager,
					mAdvancedHwConfigManager.getProductConfigManager());
		else if (mode == CONFIG_MODE)
		{
			// Returns 0 when no configuration element is selected, otherwise the load type of the
			// first selected configuration.
			int configType = getConfigurationType();
			myHardwareTreeGraphBuilder =
				new ACHardwareTreeGraphBuilder(
					this.mParentGraph,
					this.selectedElementOID,
					discoveryManager,
					configType);
		}

		myHardwareGraph = myHardwareTreeGraphBuilder.getTreeGraph();
		myHardwareGraph.getRoot().setState(1);
		myHardwareTreeModel = new MyHardwareTreeModel(myHardwareGraph, false);
		myHardwareTree = new SimpleTree(myHardwareTreeModel);
		// The tree listens to its own model so that every model event re-expands the root and
		// repaints.
		myHardwareTreeModel.addTreeModelListener(myHardwareTree);
		myHardwareTree.addTreeSelectionListener(treeSelectionListener);
		myHardwareTree.setOpaque(true);
		myHardwareTree.setCellRenderer(treeRendererFactory.getUnColoredTreeRenderer());
		myHardwareTree.setBackground(ClientColors.defaultClientBackground);
		treeHardwareScrollPane.getViewport().add(myHardwareTree);
	}

	/**
	 * Only config mode rebuilds, because only its builder depends on selectedElementOID, which
	 * setSelectedElement can change.
	 */
	public void updateHardwareTree()
	{
		if (mMode == CONFIG_MODE)
			initializeHardwareTree(mMode);
	}

	/**
	 * Replaces the profile graph, model and tree with new empty ones and clears the standalone
	 * flag, so callers that need standalone mode must set it afterwards. If the graph constructor
	 * throws RemoteException it is logged and adProfileGraph keeps its previous value.
	 */
	private void initializeProfileTree()
	{
		logger.log(Level.INFO, "... initializeProfileTree()");
		setStandaloneMode(false);
		try {			
			adProfileGraph = new ACProfileHardwareGraph(getProfileType());
		} catch (RemoteException ex) {
			logger.log(Level.SEVERE, ex.toString());
		}
		
		myProfileTreeModel = new ACProfileHardwareTreeModel(adProfileGraph);
		myProfileTree = new ACProfileHardwareTree(myProfileTreeModel, this);
		myProfileTree.addTreeSelectionListener(treeSelectionListener);
		myProfileTree.setOpaque(true);
		myProfileTree.setCellRenderer(treeRendererFactory.getUnColoredTreeRenderer());
		myProfileTree.setBackground(ClientColors.defaultClientBackground);
		treeProfileHardwareScrollPane.getViewport().add(myProfileTree);

	}

	/**
	 * Handles selections from both trees and tells them apart by event source. A Root node can be
	 * neither added nor removed; for example, selecting a Card on the left enables ">" and
	 * disables "<".
	 */
	public void treeSelectionChanged(TreeSelectionEvent e)
	{
		TreePath nodePath = e.getNewLeadSelectionPath();

		if (nodePath == null)
			return;

		Object lastComponent = nodePath.getLastPathComponent();
		if (lastComponent == null)
			return;

		if (e.getSource() == myHardwareTree)
		{
			addButton.setEnabled(!(lastComponent instanceof Root));
			removeButton.setEnabled(false);
		} else if (e.getSource() == myProfileTree)
		{
			// Removal also stays disabled while the profile is standalone.
			removeButton.setEnabled(
				!(lastComponent instanceof Root) && !isStandaloneProfile());
			addButton.setEnabled(false);
			
			//notify listeners of the new selection in the profile tree
			notifyAlarmProfileProductSelectionChanged(lastComponent);
		}
	}

	private void expandProfileTree()
	{
		ExpandTreeCommand ex = new ExpandTreeCommand(myProfileTree);
		ex.execute();
	}

	/**
	 * Rebuilds the right tree from an empty profile that has the default name and the current
	 * type.
	 */
	public void clearProfileTree()
	{
		String profileName = ACProfileHardwareGraph.PROFILE_DEFAULT_NAME;
		updateProfileTree(new Profile(profileName, getProfileType()));
	}

	/**
	 * Loads the named configuration from the profile manager, converts it into an advanced
	 * hardware configuration, wraps its agents, cards and instances in a "Hardware" profile, and
	 * replays that into the profile tree.
	 */
	public void createStandaloneProfile(String configName)
	{
		logger.log(Level.INFO, "... creating StandaloneProfile");
		AdvancedHardwareConfiguration advancedConfiguration = null;

		QuasariaConfiguration quasariaConfiguration =
			profileManager.getQuasariaConfiguration(configName);

		// Reset before conversion so the manager's state holds only what this configuration
		// creates.
		mAdvancedHwConfigManager.reset();

		if(quasariaConfiguration != null) {
			advancedConfiguration =
				mAdvancedHwConfigManager.createAdvanceHardwareConfigFromQuasariaConfig(
					configName,
					quasariaConfiguration);
		}
		// A configuration the manager cannot resolve has no hardware: the tree is emptied.
		if(advancedConfiguration == null) {
			clearProfileTree();
			return;
		}

		Profile standaloneProfile =
			new Profile(
				"Hardware",
				advancedConfiguration.getAgents(),
				advancedConfiguration.getCards(),
				advancedConfiguration.getCardInstances());

		standaloneProfile.setProfileType(miProfileType);

		updateProfileTree(standaloneProfile);
		removeButton.setEnabled(false);
		// Set after updateProfileTree, because the initializeProfileTree call inside it clears the
		// flag.
		setStandaloneMode(true);
	}

	/**
	 * Discards the current profile tree, builds an empty one, and adds each element of
	 * profile.getHardware() through addToProfile, so listeners receive one add notification per
	 * element.
	 */
	private void updateProfileTree(Profile profile)
	{
		logger.log(Level.INFO, " updating tree for profile: " + profile.getName());
		initParameters();
		initializeProfileTree();

		String profileName = ACProfileHardwareGraph.PROFILE_DEFAULT_NAME;
		ArrayList allHardwareToAdd = profile.getHardware();
		Object elementToAdd;
		// With no hardware the graph keeps the profile it was built with; otherwise it gets a
		// fresh default-named profile of the current type, which becomes the target of every add.
		if(!(allHardwareToAdd.isEmpty()))
			adProfileGraph.setProfile(new Profile(profileName, getProfileType()));

		Profile presentProfile = adProfileGraph.getCurrentProfile();
		for (int index = 0; index < allHardwareToAdd.size(); index++)
		{
			elementToAdd = allHardwareToAdd.get(index);
			addToProfile(presentProfile, elementToAdd);			
		}				
	}
	
	/**
	 * Adds the source profile's hardware to the graph's current profile without resetting it
	 * first. The mode chooses the list: alarm hardware for traps, profile hardware for config, and
	 * nothing for any other mode.
	 */
	private void rebuildProfileGraph(Profile profile, int profileMode) {
	logger.log(Level.INFO, "rebuildProfileGraph");
		Profile presentProfile = adProfileGraph.getCurrentProfile();
		ArrayList allHardwareToAdd;
		Object elementToAdd;
		
		if (profileMode == TRAPS_MODE) {
			
			allHardwareToAdd = profile.getAlarmProfileInfo().getAlarmProfileHardware();
			
			// Traps mode also copies the alarm profile info, so the edited profile keeps its alarm
			// settings alongside the hardware.
			presentProfile.setAlarmProfileInfo(profile.getAlarmProfileInfo());
		} else if (profileMode == CONFIG_MODE) {
			
			allHardwareToAdd = profile.getHardware();
		} else {
			
			allHardwareToAdd = new ArrayList();
		}
		
		for (int index = 0; index < allHardwareToAdd.size(); index++) {
			
			elementToAdd = allHardwareToAdd.get(index);
			addToProfile(presentProfile, elementToAdd);
		}	
		
		// Only config profiles can be standalone; the flag is worked out from the source profile's
		// configuration.
		if (profileMode == CONFIG_MODE) {
			
			boolean bIsStandalone = isStandaloneProfile(profile);
			
			if (bIsStandalone)
				removeButton.setEnabled(false);				
				
			setStandaloneMode(bIsStandalone);
			
		}
	}

	private void setStandaloneMode(boolean isStandalone)
	{
		mbStandaloneProfile = isStandalone;
	}

	private boolean isStandaloneProfile()
	{
		return mbStandaloneProfile;
	}

	/**
	 * Returns true only when the profile names a configuration, that configuration resolves, and
	 * its load type is 1; an empty name returns false without any lookup, and any exception is
	 * logged and gives false.
	 */
	private boolean isStandaloneProfile(Profile profile)
	{
		if (profile.getProfileConfigurationName().equals(""))
			return false;
		try
		{
			//get the config
			Configuration configuration =
				configurationGraph.getConfiguration(profile.getProfileConfigurationName());
			
			//get the config file
			QuasariaConfiguration quasariaConfig =
				configurationManager.getConfigurationInfo(configuration);

			//load type 1 is a standalone configuration
			if (loadConfiguration.getConfigurationFileLoadType(quasariaConfig)
				!= 1)
				return false;
		}
		catch (Exception ex)
		{
			logger.log(
				Level.SEVERE,
				" exception when attempted to get configuration from manager : "
					+ ex.getMessage());
			return false;
		}
		return true;
	}

	/**
	 * Forwards ">" clicks to addButton_actionPerformed together with the panel it was built for.
	 */
	private class MyActionListener implements ActionListener
	{
		private HardwareSelectPanel mParentPanel = null;
		public MyActionListener(HardwareSelectPanel parentPanel)
		{
			mParentPanel = parentPanel;
		}
		public void actionPerformed(ActionEvent e)
			{
			  addButton_actionPerformed(mParentPanel);
			}
	}
	/**
	 * Adds every selected left node to the current profile, skipping null paths or nodes, and
	 * stops the flasher after each one. The profile tree is expanded and removal enabled only when
	 * the selection array is non-null.
	 */
	void addButton_actionPerformed(HardwareSelectPanel parentPanel)
	{
		TreePath[] treePaths = myHardwareTree.getSelectionPaths();

		Object treeNode = null;
		TreePath selectedPath = null;

		if (treePaths != null)
		{
			for (int iIndex = 0; iIndex < treePaths.length; iIndex++)
			{
				selectedPath = treePaths[iIndex];

				if (selectedPath == null)
				{
					continue;
				}

				treeNode = selectedPath.getLastPathComponent();

				if (treeNode == null)
				{
					continue;
				}

				addToProfile(adProfileGraph.getCurrentProfile(), treeNode);
				if (flasher != null)
				{
					flasher.stop();
					hardwareDescriptionPanel.setBackground(SystemColor.control);
				}
			}			
			expandProfileTree();
			myProfileTree.setSelectionPath(
				new TreePath(myProfileTree.getModel().getRoot()));
			removeButton.setEnabled(true);
		}
	}

	/**
	 * Adds the node's hardware, hands the profile back to the graph so the tree shows it, and then
	 * notifies listeners, in that order.
	 */
	private void addToProfile(Profile profile, Object node)
	{
		addHardwareToProfile(profile, node);				
		adProfileGraph.setProfile(profile);
		
		//notify listeners of the product added
		notifyAlarmProfileProductAdded(profile, node);		
	}

	/**
	 * Puts a node into the profile, reusing parts already there: agents match by host IP, cards by
	 * frame IP and slot, and instances by label within their card. A Card or CardInstance first
	 * ensures its frame's agent, so adding a card whose frame IP is already listed reuses that
	 * agent; other node types are ignored.
	 */
	private void addHardwareToProfile(Profile profile, Object hardware)
	{
		ArrayList agents = profile.getProfileAgentList();

		if (hardware instanceof BaseAgent)
		{
			BaseAgent baseAgent = (BaseAgent) hardware;
			addAgent(agents, baseAgent.getHostIp(), baseAgent.getAgentInfo().getIdentifier(), baseAgent.isVirtual());
		}
		else if (hardware instanceof Card)
		{
			Card cardToAdd = (Card) hardware;

			Frame frame =
				(Frame) addAgent(
					agents,
					cardToAdd.getFrameHostIP(),
					cardToAdd.getFrame().getAgentInfo().getIdentifier(), false);
			Card card = addCard(profile, agents, frame, cardToAdd, true);
			// A card is added to the card list only when it is absent, so adding the same card
			// twice leaves one entry.
			if (!profile.getCardList().contains(card))
				profile.addCardToProfile(card);

		}
		else if (hardware instanceof CardInstance)
		{
			CardInstance instanceToAdd = (CardInstance) hardware;

			Card cardToAdd = instanceToAdd.getCard();

			Frame frame =
				(Frame) addAgent(
					agents,
					cardToAdd.getFrameHostIP(),
					cardToAdd.getFrame().getAgentInfo().getIdentifier(), false);
			// The card is looked up or created only as the instance's parent; just the instance is
			// added to the profile.
			Card card = addCard(profile, agents, frame, cardToAdd, false);
			CardInstance instance = addCardInstance(card, instanceToAdd);
			if (!profile.envelopsCardInstance(instance))
				profile.addCardInstance(instance);
		}
	}

	/**
	 * Looks the agent up by IP in the given list through the profile manager; when it is missing,
	 * the manager creates one with the frame ID and it is appended to that list.
	 */
	private BaseAgent addAgent(ArrayList agents, String frameIP, String frameID, boolean bAgentIsVirtual)
	{
		Object agent =  
		(Frame) profileManager.getAgent(agents, frameIP);
		if (agent == null)
		{
			agent = mAdvancedHwConfigManager.createBaseAgent(frameIP, frameID, bAgentIsVirtual);
			agents.add(agent);
		}

		return (BaseAgent) agent;
	}

	/**
	 * Returns the profile's card at the same frame IP and slot, or creates one under the frame;
	 * either way the card is not added to the profile here.
	 */
	private Card addCard(Profile profile, ArrayList agents, Frame frame, Card cardToAdd, boolean bCardAdd)
	{
		Card card =
			profile.getCard(cardToAdd.getFrameHostIP(), cardToAdd.getSlot());
		if (card == null)
		{
			card = mAdvancedHwConfigManager.createCard(frame, cardToAdd);
		}

		return card;
	}

	/**
	 * Returns the card's instance with the same label, or creates one on that card through the
	 * manager.
	 */
	private CardInstance addCardInstance(Card card, CardInstance instanceToAdd)
	{
		CardInstance instance = card.getCardInstanceByLabel(instanceToAdd.getLabel());
		if (instance == null)
		{
			instance =
				mAdvancedHwConfigManager.createCardInstance(card, instanceToAdd);
		}
		return instance;
	}

	/**
	 * Removes every selected profile node from the graph's profile, skipping null paths or nodes,
	 * then expands the tree.
	 */
	void removeButton_actionPerformed(ActionEvent e)
	{
		TreePath[] treePaths = myProfileTree.getSelectionPaths();

		Object treeNode = null;
		TreePath selectedPath = null;

		if (treePaths != null)
		{
			for (int iIndex = 0; iIndex < treePaths.length; iIndex++)
			{
				selectedPath = treePaths[iIndex];

				if (selectedPath == null)
				{
					continue;
				}

				treeNode = selectedPath.getLastPathComponent();

				if (treeNode == null)
				{
					continue;
				}
			   removeFromProfile(adProfileGraph.getProfile(), treeNode);
			}
			expandProfileTree();
		}
        
        // When nothing is left in the profile, adding is re-enabled and removal disabled, since
        // there is nothing more to remove.
        if((adProfileGraph.getProfile() == null) || (adProfileGraph.getProfile().getListProducts().isEmpty()))
        {
            addButton.setEnabled(true);
            removeButton.setEnabled(false);         
        }
	}

	/**
	 * Each removal rebuilds the profile tree from the remaining hardware, so listeners receive one
	 * delete and then an add for each element that remains.
	 */
	private void removeFromProfile(Profile profile, Object node)
	{
		this.removeHardwareFromProfile(profile, node);
		
		//notify listeners of the product deleted
		notifyAlarmProfileProductDeleted(profile, node);	
		
		updateProfileTree(profile);
	}

	/**
	 * Removes a selected agent, card or card instance and returns true, or logs and returns false
	 * when the element is not in the profile or has an unknown type. Removing a card also detaches
	 * it from its frame and drops the frame if no longer valid. Removing an instance fires a
	 * will-be-removed event first, while the instance is still present.
	 */
	public boolean removeHardwareFromProfile(Profile profile, Object element)
	{
		if (element instanceof BaseAgent)
		{
			BaseAgent agent = profile.getAgent(((BaseAgent) element).getHostIp());
			if (agent == null)
			{
				logger.log(
					Level.SEVERE,
					"agent to remove "
						+ ((BaseAgent) element).getHostIp()
						+ " is not contained in passed in profile");
				return false;
			}
			profile.removeAgent(agent);
			return true;

		}
		else if (element instanceof Card)
		{
			Card card =
				profile.getCard(
					((Card) element).getFrameHostIP(),
					((Card) element).getSlot());
			if (card == null)
			{
				logger.log(
					Level.SEVERE,
					"card to remove "
						+ ((Card) element).getShortTextLabel()
						+ " is not contained in passed in configuration");
				return false;
			}
			Frame frame = card.getFrame();
			profile.removeCardWithInstances(card);
			if (frame != null)
			{
				frame.removeCard(card);
				if (profile.isElementValidForProfile(frame) == false)
					removeElementFromProfile(profile, frame);
			}
			return true;
		}
		else if (element instanceof CardInstance)
		{
			CardInstance requestedCI = (CardInstance) element;
			CardInstance cardInstance =
				profile.getCardInstance(
					requestedCI.getFrameHostIP(),
					requestedCI.getSlot(),
					requestedCI.getSlotInstance());

			if (cardInstance == null)
			{
				logger.log(
					Level.SEVERE,
					"card instance ot remove "
						+ requestedCI.getLabel()
						+ " is not contained in passed in profile");
				return false;
			}
			Card card = cardInstance.getCard();
			
			adProfileGraph.fireCardInstanceWillBeRemoved(profile, card.getFrame(), card, cardInstance);
				
			profile.removeCardInstance(cardInstance);
			
			// Cascades upward: removing the last instance of a card can make the card invalid, and
			// removing the card can then make its frame invalid.
			if (profile.isElementValidForProfile(card) == false)
				removeElementFromProfile(profile, card);
			return true;

		}
		logger.log(
			Level.SEVERE,
			"unknown component passed in to be removed: "
				+ element.getClass().getName());
		return false;
	}
	
	
	/**
	 * Helper for the upward cascade after a child is removed. Unlike removeHardwareFromProfile, it
	 * fires no graph event and does not detach a card from its frame. Removing a card recurses to
	 * the card's frame.
	 */
	private boolean removeElementFromProfile(Profile profile, Object element)
	{
		if (element instanceof BaseAgent)
		{
			BaseAgent agent = profile.getAgent(((BaseAgent) element).getHostIp());
			if (agent == null)
			{
				logger.log(
					Level.SEVERE,
					"agent to remove "
						+ ((BaseAgent) element).getHostIp()
						+ " is not contained in passed in profile");
				return false;
			}
			
			profile.removeAgent(agent);
			return true;

		}
		else if (element instanceof Card)
		{
			Card card = profile.getCard(((Card) element).getFrameHostIP(), ((Card) element).getSlot());
			if (card == null)
			{
				logger.log(
					Level.SEVERE,
					"card to remove "
						+ ((Card)element).getShortTextLabel()
						+ " is not contained in passed in profile");
				return false;
			}
			Frame frame = card.getFrame();
			profile.removeCardWithInstances(card);
			if (profile.isElementValidForProfile(frame) == false)
				removeElementFromProfile(profile, frame);
			
			return true;
		}
		else if (element instanceof CardInstance)
		{
			CardInstance requestedCI = (CardInstance) element;
			CardInstance cardInstance = profile.getCardInstance(requestedCI.getFrameHostIP(),
				requestedCI.getSlot(), requestedCI.getSlotInstance());

			if (cardInstance == null)
			{
				logger.log(
					Level.SEVERE,
					"card instance ot remove "
						+ requestedCI.getLabel()
						+ " is not contained in passed in profile");
				return false;
			}
			Card card = cardInstance.getCard();
			
			profile.removeCardInstance(cardInstance);
			
			if (profile.isElementValidForProfile(card) == false)
				removeElementFromProfile(profile, card);
			
			return true;
		}
		logger.log(
			Level.SEVERE,
			"unknown component passed in to be removed: "
				+ element.getClass().getName());
		return false;
	}

	/**
	 * Adds selected left nodes like ">", but only those whose parent path exists and ends in a
	 * ManagedElement; unlike ">" it leaves the remove button's state alone.
	 */
	public void copyNode()
	{
        TreePath[] treePaths = myHardwareTree.getSelectionPaths();

		Object treeNode = null;
		TreePath selectedPath = null;

		if (treePaths != null)
		{
			for (int iIndex = 0; iIndex < treePaths.length; iIndex++)
			{
				selectedPath = treePaths[iIndex];

				if (selectedPath == null)
				{
					continue;
				}

				treeNode = selectedPath.getLastPathComponent();

				if (treeNode == null)
				{
					continue;
				}

                if((selectedPath.getParentPath() != null) && selectedPath.getParentPath().getLastPathComponent() instanceof ManagedElement)
                {
                    addToProfile(adProfileGraph.getCurrentProfile(), treeNode);
                    if (flasher != null)
                    {
                        flasher.stop();
                        hardwareDescriptionPanel.setBackground(SystemColor.control);
                    }
                }                
			}
			expandProfileTree();
		}
	}
	
	/**
	 * Returns null until a profile graph has been built.
	 */
	public Profile getPresentProfile() {
		if (adProfileGraph != null)
			return adProfileGraph.getCurrentProfile();
		else return null;
	}
	
	/**
	 * Derives the selected-element table for a profile's configuration from its load type. Types 0
	 * and 1 give an empty table. Type 3 uses the first product instance OID, type 2 the first
	 * product OID or else the first instance OID, and type 4 the first agent IP. The table
	 * therefore holds at most one entry, and any exception is logged and gives the table as it
	 * stands.
	 */
	private Hashtable getTypeConfigElements(Profile profile)
	{
		Hashtable selectedElementOID = new Hashtable();
		if (profile.getProfileConfigurationName() == null
			|| profile.getProfileConfigurationName().equals(""))
			return selectedElementOID;

		try
		{
			String productOID = "";
			//get the config
			Configuration configuration =
				configurationGraph.getConfiguration(profile.getProfileConfigurationName());

			//get the config file
			QuasariaConfiguration quasariaConfiguration =
				configurationManager.getConfigurationInfo(configuration);

			VLConfigLoad loadConfiguration =
				new VLConfigLoad(parentFrame, systemSettings.getSnmpCommunityStringsManager(), discoveryManager);
			int configLoadFileType =
				loadConfiguration.getConfigurationFileLoadType(quasariaConfiguration);

			if (configLoadFileType == 0)
			{
				logger.log(Level.SEVERE,
					"No products or product instances in configuration file...get unknown");
				return selectedElementOID;
			}
			else if (configLoadFileType == 1)
			{
				logger.log(Level.INFO, "... loading type of exact");
				return selectedElementOID;
			}

			//get the oid of the card or cardInstance
			if (configLoadFileType == 3)
			{
				logger.log(Level.INFO, "... multi cardInstance loading");
				productOID = quasariaConfiguration.getQuasariaProductInstance(0).getProductOID();
			}
			else if (configLoadFileType == 2)
			{
				logger.log(Level.INFO, "... multi card loading");
				if (quasariaConfiguration.getQuasariaProductCount() != 0)
					productOID =
						quasariaConfiguration.getQuasariaProduct(0).getProductOID();
				else if (quasariaConfiguration.getQuasariaProductInstanceCount() != 0)
					productOID =
						quasariaConfiguration.getQuasariaProductInstance(0).getProductOID();
			}
			else if (configLoadFileType == 4)
			{
				logger.log(Level.INFO, "... multi agent loading");
				if (quasariaConfiguration.getQuasariaAgent().length != 0)
					productOID = quasariaConfiguration.getQuasariaAgent()[0].getAgentIP();
			}

			// An empty OID, left when no branch found one, adds no entry.
			if (!productOID.equals(""))
				selectedElementOID.put(productOID, quasariaConfiguration);
		}
		catch (Exception ex)
		{
			logger.log(
				Level.SEVERE,
				"exception when attempted to get configuration from manager : "
					+ ex.getMessage());
		}

		return selectedElementOID;
	}

	/**
	 * Replaces the table's contents in place, keeping the same object that initializeHardwareTree
	 * gives the config-mode builder; null just clears it. The left tree changes only after
	 * updateHardwareTree.
	 */
	public void setSelectedElement(Hashtable selectedElement)
	{
		if (!selectedElementOID.isEmpty())
			selectedElementOID.clear();

		if (selectedElement == null)
			return;
		selectedElementOID.putAll(selectedElement);
	}

	/**
	 * add a new listener
	 * @param listener  the new listener that will listener to change in hardware panel
	 */
	public void addAlarmProfileProductListener(AlarmProfileProductListener listener)
	{
	    listListeners.add(listener);
	}
	
	/**
	 * remove the given listener
	 * @param listener  the listener to be removed
	 */
	public void removeAlarmProfileProductListener(AlarmProfileProductListener listener)
	{
	    listListeners.remove(listener);
	}
	
	/**
	 * a product was added to the profile
	 * notify all listeners
	 */
	private void notifyAlarmProfileProductAdded(Profile profile, Object productNode)
	{   	    
	    if(!listListeners.isEmpty())
	    {
	        for(int index = 0; index < listListeners.size(); index++)
	        {
	            ((AlarmProfileProductListener)(listListeners.get(index))).notifyAlarmProductAdded(profile, 
	    	            																		  productNode);
	        }
	    }
	}
	
	/**
	 * a product was deleted from the profile
	 * notify all listeners
	 */
	private void notifyAlarmProfileProductDeleted(Profile profile, Object node)
	{   	    
	    if(!listListeners.isEmpty())
	    {
	        for(int index = 0; index < listListeners.size(); index++)
	        {
	            ((AlarmProfileProductListener)(listListeners.get(index))).notifyAlarmProductDeleted(profile, node);
	        }
	    }
	}
	
	/**
	 * the selection in the profile tree changed
	 * notify all listeners
	 */
	private void notifyAlarmProfileProductSelectionChanged(Object selectedComponent)
	{   	    
	    if(!listListeners.isEmpty())
	    {
	        for(int index = 0; index < listListeners.size(); index++)
	        {
		        ((AlarmProfileProductListener)(listListeners.get(index))).notifyAlarmProductSelectionChanged(selectedComponent);
	        }
	    }
	}
	
	/**
	 * Unhooks listeners and releases models, builder and trees; the fields are nulled, so the
	 * panel cannot be used after this call.
	 */
	public void destroy()
	{
		removeButton.removeAll();
		addButton.removeAll();

		loadConfiguration = null;
		myProfileTreeModel.destroy();

		myProfileTree.removeTreeSelectionListener(treeSelectionListener);
		myProfileTree.dispose();

		myHardwareTreeGraphBuilder.destroy();
		myHardwareTreeGraphBuilder = null;
		myHardwareTreeModel.destroy();

		myHardwareTree.removeTreeSelectionListener(treeSelectionListener);
		myHardwareTree.destroy();
		if (myHardwareTree != null)
		{
			if (myHardwareTreeModel != null)
			{
				myHardwareTreeModel = null;
			}
			myHardwareTree = null;
		}
	}

	/**
	 * Shows a "Hardware" container as root in place of the graph's own root. getChild,
	 * getChildCount and getIndexOfChild map that container to super.getRoot(), so the graph root's
	 * children appear under it.
	 */
	public class MyHardwareTreeModel extends HardwareTreeModel
	{
		//root node shown in place of the graph's root
		private HardwareContainerElement hardwareRoot =
			new HardwareContainerElement("Hardware");

		public MyHardwareTreeModel(
			AdvancedConfigHardwareTreeGraph graph,
			boolean showProperties)
		{
			super(graph);
		}

		/**
		 * Overrides {@link TreeModel#getRoot}.  Always returns
		 * {@link #hardwareRoot}.
		 */
		public Object getRoot()
		{
			return hardwareRoot;
		}

		/**
		 * Returns <code>parent</code>'s child at index <code>index</code>.
		 * hardwareRoot stands in for the root of the underlying model.
		 */
		public Object getChild(Object parent, int index)
		{
			// For example, getChild(hardwareRoot, 0) returns super.getChild(super.getRoot(), 0).
			parent = (parent == hardwareRoot) ? super.getRoot() : parent;

			return super.getChild(parent, index);
		}

		/**
		 * Returns the number of children of <code>parent</code>.
		 * @see MyHardwareTreeModel#getChild
		 */
		public int getChildCount(Object parent)
		{
			parent = (parent == hardwareRoot) ? super.getRoot() : parent;

			return super.getChildCount(parent);
		}

		/**
		 * Returns true if <code>node</code> is a leaf.
		 */
		public boolean isLeaf(Object node)
		{
			return super.isLeaf(node);
		}

		/**
		 * Returns the index of child in parent.
		 * @see MyHardwareTreeModel#getChild
		 */
		public int getIndexOfChild(Object parent, Object child)
		{
			parent = (parent == hardwareRoot) ? super.getRoot() : parent;

			return super.getIndexOfChild(parent, child);
		}

		/**
		 * Messaged when the user has altered the value for the item identified
		 * by path to newValue. Ignored by this model.
		 */
		public void valueForPathChanged(TreePath path, Object newValue)
		{
		}

	}

	/**
	 * Left-hand tree that refreshes itself on its own model's events and acts as a drag source for
	 * hardware nodes.
	 */
	public class SimpleTree
		extends JTree
		implements DragGestureListener, DragSourceListener, TreeModelListener
	{

		DragSource dragSource;

		public SimpleTree(HardwareTreeModel model)
		{
			super(model);
			addDragTarget();
		}

		/**
		 * Called to clean up references so the tree can be deleted/garbage collected.
		 */
		public void destroy()
		{
			// Stops receiving model events so the model no longer calls back into this tree.
			getModel().removeTreeModelListener(this);

			dragSource = null;

			this.removeAll();
		}

		public void treeNodesChanged(TreeModelEvent e)
		{
			updateTree(e);
		}

		public void treeNodesInserted(TreeModelEvent e)
		{
			this.firePropertyChange("model", getModel(), getModel());

			updateTree(e);
		}

		public void treeNodesRemoved(TreeModelEvent e)
		{
			updateTree(e);
		}

		public void treeStructureChanged(TreeModelEvent e)
		{
			updateTree(e);
		}

		/**
		 * Update the tree.
		 */
		private void updateTree(TreeModelEvent e)
		{
			// Exceptions are logged here, so a failed refresh does not propagate to the model that
			// fired the event.
			try
			{
				// Always expand the root of the tree
				this.expandPath(new TreePath(getModel().getRoot()));
				updateGUI();
			}
			catch (Exception ex)
			{
				logger.log(Level.SEVERE, "error updating ui: " + ex.toString());
				ex.printStackTrace();
			}
		}

		/**
		 * Start updating the UI.
		 */
		private void updateGUI()
		{
			this.validate();
			this.repaint();
		}

		private void addDragTarget()
		{
			try
			{
				// Registers this tree with the platform's default DragSource for copy or move
				// gestures, with itself as gesture listener.
				dragSource = DragSource.getDefaultDragSource();
				dragSource.createDefaultDragGestureRecognizer(this,
					DnDConstants.ACTION_COPY_OR_MOVE,
					this);
			}
			catch (Exception e)
			{
				System.out.println(e);
			}
		}

		//				  ##############################
		//								DragSource
		//				  ##############################

		public void dragEnter(DragSourceDragEvent dsde)
		{
			DragSourceContext context = dsde.getDragSourceContext();

			int myaction = dsde.getDropAction();

			// ACTION_COPY_OR_MOVE combines the copy and move bits, so either action shows the copy
			// cursor and only other actions show the move cursor.
			if ((myaction & DnDConstants.ACTION_COPY_OR_MOVE) != 0)
			{
				context.setCursor(DragSource.DefaultCopyDrop);
			}
			else
			{
				context.setCursor(DragSource.DefaultMoveDrop);
			}
		}

		public void dragOver(DragSourceDragEvent dsde)
		{
		}
		public void dropActionChanged(DragSourceDragEvent dsde)
		{
		}
		public void dragExit(DragSourceEvent dse)
		{
		}
		public void dragDropEnd(DragSourceDropEvent dsde)
		{
		}

		//				  ##############################
		//						 DragGestureListener
		//				  ##############################
		public void dragGestureRecognized(DragGestureEvent dge)
		{
			// The drag uses the node under the point where the gesture started, not the current
			// selection.
			Point location = dge.getDragOrigin();

			TreePath treePath =
				this.getPathForLocation((int) location.getX(), (int) location.getY());

			if (treePath == null)
				return;
				
			if (treePath.getLastPathComponent() == null) 
			    return;
			    
			// only active cards and card instances, or MVP servers, can be dragged
			if ((treePath.getLastPathComponent() instanceof Card ||
			   treePath.getLastPathComponent() instanceof CardInstance) &&
			   baseFrame.isManagedElementActive(treePath.getLastPathComponent()) ||
			   treePath.getLastPathComponent() instanceof MVPServer)
			{
				// The transferable carries both the node and its path, and this tree receives the
				// drag source events.
				dge.startDrag(
					DragSource.DefaultCopyDrop,
					new ConnectionTransferable(treePath.getLastPathComponent(), treePath),
					this);
			}
		}
	}

	public void clearTrees()
	{
		// clear the passed in elements and then reinitialize the tree after that
		setSelectedElement(null);
		// Runs after the table is cleared, so in config mode the left tree is rebuilt with
		// configuration type 0.
		updateHardwareTree();
		clearProfileTree();
	}

	public void setFlasher(AutoConfigFlasher flasher)
	{
		this.flasher = flasher;
	}

	/**
	 * Returns the load type of the configuration stored under the first key of selectedElementOID,
	 * or 0 when the table is empty.
	 */
	private int getConfigurationType()
	{
		String productOID = "";
		if (!selectedElementOID.isEmpty())
		{

			Enumeration enProductType = selectedElementOID.keys();
			if (enProductType.hasMoreElements())
			{
				productOID = (String) enProductType.nextElement();
				QuasariaConfiguration quasariaConfiguration =
					(QuasariaConfiguration) selectedElementOID.get(productOID);
				return loadConfiguration.getConfigurationFileLoadType(quasariaConfiguration);
			}

		}

		return 0;
	}

}
