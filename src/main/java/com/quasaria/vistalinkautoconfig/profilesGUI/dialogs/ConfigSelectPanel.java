/*
 * Lets the user pick the configuration held by an alarm profile and shows that configuration's
 * details. The upper half of a split pane holds a small tree built from an NCPConfigGraph, with
 * Add and Remove buttons below it; the lower half holds an advanced configuration tree that is
 * rebuilt for each selection. Add, Remove and drops all go through addConfigurationToTree, which
 * swaps the configuration in the graph and then runs configurationChanged. That method looks the
 * configuration up by name, notifies registered ConfigSelectPanelListeners and rebuilds the
 * details tree, and the current name is kept in updateTextField.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.dialogs;

import com.quasaria.prod.config.advance.AdvancedHardwareConfiguration;
import com.quasaria.prod.config.advance.AdvancedHardwareConfigurationManager;
import com.quasaria.prod.config.dialogs.advanced.configtree.AdvancedConfigGraph;
import com.quasaria.prod.config.dialogs.advanced.configtree.AdvancedConfigTree;
import com.quasaria.prod.config.dialogs.advanced.configtree.AdvancedConfigTreeModel;
import com.quasaria.prod.config.graph.IConfigurationGraph;
import com.quasaria.prod.config.manager.IConfigurationManager;
import com.quasaria.prod.config.xml.QuasariaConfiguration;
import com.quasaria.prod.containers.ConfigurationContainerElement;
import com.quasaria.prod.gui.ClientColors;
import com.quasaria.prod.model.Configuration;
import com.quasaria.prod.model.Root;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.prod.ncp.IVLNCPQuickSetManager;
import com.quasaria.prod.tree.TreeRenderer;
import com.quasaria.prod.tree.TreeRendererFactory;
import com.quasaria.prod.tree.VLTree;
import com.quasaria.vistalinkpro.VLBaseFrame;
import com.quasaria.vistalinkpro.command.LengthyCommandListenerInterface;
import com.quasaria.vistalinkpro.command.tree.ExpandTreeCommand;
import com.quasaria.vistalinkpro.menu.ioc.selection.ISelectionProvider;
import com.quasaria.vistalinkpro.views.ncp.hwconfig.NCPConfigGraph;
import com.quasaria.vistalinkpro.views.ncp.hwconfig.NCPConfigTreeModel;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public class ConfigSelectPanel extends JPanel
{

    /**
     * Shown by the Add button and by drops when the first selected manager element is missing or
     * is not a Configuration.
     */
    static String SHOW_ADD_MESSAGE = "Selected element is not a configuration."
            + "You can not add this element.";

    /**
     * Shown when Remove is pressed without a Configuration node selected in the tree, or without a
     * current configuration name.
     */
    static String SHOW_REMOVE_MESSAGE = "You have to select configuration for removing.";

    static String SHOW_ADD_TITLE = "Add Element";

    static String SHOW_REMOVE_TITLE = "Remove Element";

    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);

    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

    private JPanel updateTextPanel = new JPanel();

    private FlowLayout buttonsPanelFlowlayout = new FlowLayout();

    JButton removeButton = new JButton();

    JButton addButton = new JButton();

    /**
     * Not added to any layout here; its text holds the current configuration name, empty when
     * there is none, and is read by getCurrentConfigurationName and addConfigurationToTree.
     */
    private JTextField updateTextField = new JTextField();

    private JScrollPane treeScrollPane = new JScrollPane();

    private JPanel containerPanel = new JPanel();

    private BorderLayout containerPanelBorderLayout = new BorderLayout();

    public JPanel configDescriptionPanel = new JPanel();

    private JLabel configDescriptionLabel = new JLabel();

    private String strTitlePanel = "Select configuration from the tree.";

    private JSplitPane configurationSplitPane = new JSplitPane();

    private JPanel viewContainer = new JPanel();

    private JPanel viewDetailsPane = new JPanel();

    private JPanel configurationPanel = new JPanel();

    private BorderLayout configurationPanelBorderLayout = new BorderLayout();

    private JScrollPane configurationScrollPane = new JScrollPane();

    private BorderLayout viewDetailsBorderLayout = new BorderLayout();

    /**
     * Full configuration graph, used to resolve configuration names and wrapped by configGraph;
     * destroyPanel sets it to null.
     */
    private IConfigurationGraph myConfigurationGraph;

    private IConfigurationManager myConfigurationManager;

    /**
     * Upper tree, which shows only the configurations added to configGraph.
     */
    private ProfileConfigTree configTree;

    /**
     * Graph behind configTree; addConfigurationToTree removes the current configuration from it
     * and adds the new one.
     */
    private NCPConfigGraph configGraph;

    private TreeSelectionListener treeSelectionListener;

    private TreeSelectionListener configTreeSelectionListener;

    /**
     * myConfigGraph, myConfigTreeModel and myConfigTree are replaced with new instances on every
     * call to updateConfigTree.
     */
    private AdvancedConfigGraph myConfigGraph;

    private AdvancedConfigTreeModel myConfigTreeModel;

    private AdvancedConfigTree myConfigTree;

    /**
     * Last converted configuration; it is updated only when showConfiguration receives a non-null
     * configuration.
     */
    private AdvancedHardwareConfiguration myAdvancedConfiguration;
    
    /**
     * Reset once when the tree is built, and again before and after each conversion in
     * showConfiguration, so every conversion starts from a reset manager.
     */
    private AdvancedHardwareConfigurationManager mAdvancedHWConfigManager;

    /**
     * Raw Vector of ConfigSelectPanelListener; each element is cast on every notification, which
     * is why only that type is added.
     */
    private Vector listListeners = new Vector();

    private Profile mCurProfile;
    
    private TreeRenderer treeRenderer;
    
    private IVLNCPQuickSetManager quickSetManager;
    
    private VLBaseFrame parentFrame;
    
    private LengthyCommandListenerInterface lengthyCommandListener;
    
	private ISelectionProvider selectionProvider;

    /**
     * Constrcutor
     * 
     * @param configurationGraph
     * @param configurationDMInterface
     */
    public ConfigSelectPanel(Profile curProfile, AdvancedHardwareConfigurationManager advancedHWConfigManager, IConfigurationGraph configurationGraph,
            IConfigurationManager configurationDMInterface, 
            IVLNCPQuickSetManager quickSetManager, 
			TreeRendererFactory treeRendererFactory,
			VLBaseFrame parentFrame, 
			LengthyCommandListenerInterface lengthyCommandListener,
			ISelectionProvider selectionProvider)
    {
        super(new BorderLayout());
        this.parentFrame = parentFrame;
        this.lengthyCommandListener = lengthyCommandListener;
        this.quickSetManager = quickSetManager;
        myConfigurationGraph = configurationGraph;
        myConfigurationManager = configurationDMInterface;
        mCurProfile = curProfile;
        mAdvancedHWConfigManager = advancedHWConfigManager;
		// Must be set before initializeTree, which hands it to configTree.
		treeRenderer = treeRendererFactory.getUnColoredTreeRenderer();
		this.selectionProvider = selectionProvider;
        this.initGUI();
        this.initializeTree();
        if((mCurProfile != null) && (mCurProfile.getProfileConfigurationName() != null) && (!mCurProfile.getProfileConfigurationName().equals(""))
            && (configTree.getModel().getChildCount(configTree.getModel().getRoot()) > 0))
        {
            // Selecting the root's first child fires treeSelectionChanged, so the profile's
            // configuration is loaded into the details pane and listeners are notified during
            // construction; listeners added afterwards miss this first notification.
            configTree.setSelectionPath(new TreePath(configTree.getModel().getChild(configTree.getModel().getRoot(), 0)));    
        }
    }

    /**
     * Init gui. Basically the main gui method that creates and lays out the different panels, etc
     */
    private void initGUI()
    {
        this.setPreferredSize(new Dimension(300, 300));
        this.setLayout(new BorderLayout());

        removeButton.setText("Remove");
        removeButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                removeButton_actionPerformed(e);
            }
        });

        addButton.setMnemonic('A');
        addButton.setText("    Add    ");
        addButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                addButton_actionPerformed(e);
            }
        });

        updateTextPanel.setLayout(buttonsPanelFlowlayout);
        buttonsPanelFlowlayout.setAlignment(FlowLayout.RIGHT);
        updateTextPanel.add(addButton, null);
        updateTextPanel.add(removeButton, null);
        configDescriptionLabel.setBackground(SystemColor.control);
        configDescriptionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));

        configDescriptionLabel.setText(strTitlePanel);
        // Top half: the profile tree with the Add/Remove button row; bottom half: the advanced
        // details tree.
        configurationSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        configurationSplitPane.setDividerSize(10);
        configurationSplitPane.setOneTouchExpandable(true);
        configurationSplitPane.setResizeWeight(.5);
        configurationSplitPane.add(viewContainer, JSplitPane.TOP);
        configurationSplitPane.add(viewDetailsPane, JSplitPane.BOTTOM);

        configDescriptionPanel.add(configDescriptionLabel, BorderLayout.CENTER);
        containerPanel.setLayout(containerPanelBorderLayout);
        containerPanel.add(configDescriptionPanel, BorderLayout.NORTH);
        containerPanel.add(configurationSplitPane, BorderLayout.CENTER);
        this.add(containerPanel, BorderLayout.CENTER);

        viewContainer.setLayout(new BorderLayout());
        viewContainer.add(configurationPanel, BorderLayout.CENTER);

        configurationPanel.setLayout(configurationPanelBorderLayout);
        configurationPanel.add(treeScrollPane, BorderLayout.CENTER);
        configurationPanel.add(updateTextPanel, BorderLayout.SOUTH);
        viewDetailsPane.setLayout(viewDetailsBorderLayout);
        viewDetailsPane.add(configurationScrollPane, BorderLayout.CENTER);

        configurationSplitPane.setDividerLocation(300);
        configurationSplitPane.setLastDividerLocation(200);

    }

    /**
     * Inits the tree
     */
    private void initializeTree()
    {
        configTreeSelectionListener = new TreeSelectionListener()
        {
            public void valueChanged(TreeSelectionEvent e)
            {
                treeSelectionChanged(e);
            }
        };

        configGraph = new NCPConfigGraph(myConfigurationGraph, quickSetManager);
        // A null or empty profile configuration name leaves configGraph with nothing added.
        if( ( mCurProfile != null) && ( mCurProfile.getProfileConfigurationName() != null) && ( !mCurProfile.getProfileConfigurationName().equals("")) )
        {
            // the profile holds a single configuration
            Configuration curConfig = myConfigurationGraph.getConfiguration( mCurProfile.getProfileConfigurationName() );
            if( curConfig != null )
                configGraph.addConfiguration( curConfig );
         }
        NCPConfigTreeModel configSourceTreeModel = null;

        // create tree, use the TreeModels
        configSourceTreeModel = new NCPConfigTreeModel(configGraph);
        
        // The main frame's tree is passed in so that drag enter and exit can toggle its droppable
        // flag.
        configTree = new ProfileConfigTree(configSourceTreeModel, this.parentFrame.getTree()); 
        configTree.setCellRenderer(treeRenderer);
        configTree.setOpaque(true);
        configTree.setBackground(ClientColors.defaultClientBackground);
        configTree.addTreeSelectionListener(configTreeSelectionListener);

        // put the tree in its scroll pane
        treeScrollPane.getViewport().add(configTree);

        mAdvancedHWConfigManager.reset();
    }

    public void addConfigSelectPanelListener(ConfigSelectPanelListener listener)
    {
        listListeners.add(listener);
    }

    public void removeConfigSelectPanelListener(ConfigSelectPanelListener listener)
    {
        listListeners.remove(listener);
    }

    /**
     * Tree selection listener actually
     * 
     * @param e
     */
    public void treeSelectionChanged(TreeSelectionEvent e)
    {
        // Reads the tree's current selection rather than the event, so a cleared selection returns
        // early.
        TreePath treePath = configTree.getSelectionPath();
        Object treeNode = null;
        if (treePath == null)
        {
            return;
        }
        treeNode = treePath.getLastPathComponent();
        // Every node other than the root and container elements is taken to be a Configuration and
        // cast as such.
        if ((treeNode != null) && (!(treeNode instanceof Root)) && (!(treeNode instanceof ConfigurationContainerElement)))
        {
            configurationChanged((Configuration) treeNode);

            return;
        }
    }

    /**
     * Loads the selected configuration, notifies listeners and shows its details
     * 
     * @param configuration
     */
    private void configurationChanged(Configuration configuration)
    {
        // A null configuration is allowed: the name becomes empty, listeners receive a null
        // configuration with an empty name, and the details tree is rebuilt empty; this is how
        // removal clears the panel.
        String configurationName = "";
        QuasariaConfiguration quasariaConfiguration = null;
        if (configuration != null)
        {
            configurationName = configuration.getName();
            quasariaConfiguration = this.getQuasariaConfiguration(configurationName);
            // On failure nothing changes: the name, the listeners and the details tree keep the
            // previous configuration.
            if (quasariaConfiguration == null)
            {
                JOptionPane.showMessageDialog(parentFrame, "Unable to retrieve configuration information from selection", "Configuration Error",
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        notifyLengthyCommandStarted();

        updateTextField.setText(configurationName);
        // Listeners are notified before the details tree is rebuilt, with both steps running under
        // the wait cursor.
        notifyConfigurationChanged(quasariaConfiguration, configurationName);
        this.showConfiguration(quasariaConfiguration);
        notifyLengthyCommandCompleted();
    }

    /**
     * Gets the configuration from DM layer
     * 
     * @param configName
     * @return
     */
    private QuasariaConfiguration getQuasariaConfiguration(String configName)
    {
        Configuration config = null;

        try
        {
            // Resolves the name against the full graph first; an unknown name returns null without
            // calling the manager.
            config = myConfigurationGraph.getConfiguration(configName);
            if (config == null)
            {
                return null;
            }
            return myConfigurationManager.getConfigurationInfo(config);
        }
        catch (Exception ex)
        {
            // Any exception from the lookup or the manager is printed and treated like a missing
            // configuration, which the caller reports with an error dialog.
            System.out.println("ConfigSystemSelect:treeSelectionChanged:exception when attempted to get configuration from manager: " + ex.getMessage());
        }

        return null;
    }

    /**
     * Shows the configuration in the advanced config tree
     * 
     * @param config
     */
    private void showConfiguration(QuasariaConfiguration config)
    {
        AdvancedHardwareConfiguration advanceConfig = null;
        mAdvancedHWConfigManager.reset();
  
        if (config != null)
        {
            advanceConfig = mAdvancedHWConfigManager.createAdvanceHardwareConfigFromQuasariaConfig(AdvancedConfigGraph.ADVANCEDCONFIG_DEFAULT_NAME,
                    config);
            setPresentConfiguration(advanceConfig);
        }
        // Runs even when config is null, rebuilding an empty details tree; getPresentConfiguration
        // keeps returning the previous configuration in that case.
        updateConfigTree(advanceConfig);
        mAdvancedHWConfigManager.reset();

    }

    /**
     * Rebuilds the advanced config tree for the given configuration
     * 
     * @param config
     */
    private void updateConfigTree(AdvancedHardwareConfiguration config)
    {
        // Builds a new graph, model and tree and places the tree in the details scroll pane,
        // replacing the previous view.
        initializeConfigTree();
        // Starts from an empty default configuration; the given one replaces it only when it has
        // property mappings, so a configuration without mappings shows the same as none.
        myConfigGraph.setConfiguration(new AdvancedHardwareConfiguration(AdvancedConfigGraph.ADVANCEDCONFIG_DEFAULT_NAME));
        if (config != null)
        {
            if (!config.getPropertyMapping().isEmpty())
            {
                myConfigGraph.setConfiguration(config);
            }
        }
        expandAll();
    }

    private void expandAll()
    {
        // Expand once pending events have been processed.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                // Deferred with invokeLater so it runs after the current event, including any
                // selection changes, has finished; it expands myConfigTree, the details tree just rebuilt.
                new ExpandTreeCommand(myConfigTree).execute();
            }
        });
    }

    /**
     * Creates the advanced config tree and puts it in the details pane
     */
    private void initializeConfigTree()
    {
        try
        {
            // If construction throws, the error is printed and the previously built graph, or null
            // on the first call, is passed on to the model.
            myConfigGraph = new AdvancedConfigGraph();
        }
        catch (RemoteException ex)
        {
            System.out.println("ConfigSelectPanel: " + ex.toString());
        }
        myConfigTreeModel = new AdvancedConfigTreeModel(myConfigGraph);
        myConfigTree = new AdvancedConfigTree(myConfigGraph, myConfigTreeModel, this.lengthyCommandListener, null);
        myConfigTreeModel.addTreeModelListener(myConfigTree);
        myConfigTree.addTreeSelectionListener(treeSelectionListener);
        myConfigTree.setOpaque(true);
        myConfigTree.setCellRenderer(treeRenderer);
        myConfigTree.setShowsRootHandles(true);
        myConfigTree.setBackground(ClientColors.defaultClientBackground);
        configurationScrollPane.getViewport().add(myConfigTree);
    }

    private void setPresentConfiguration(AdvancedHardwareConfiguration config)
    {
        myAdvancedConfiguration = config;
    }

    /**
     * Returns the configuration last converted for the details pane; it is null until one has been
     * shown.
     */
    public AdvancedHardwareConfiguration getPresentConfiguration()
    {
        return myAdvancedConfiguration;

    }

    /**
     * Notifies the config has been changed
     * 
     * @param config
     * @param configurationName
     */
    private void notifyConfigurationChanged(QuasariaConfiguration config, String configurationName)
    {
        if (!listListeners.isEmpty())
        {
            // Listeners are called in registration order, on the calling thread.
            for (int i = 0; i < listListeners.size(); i++)
            {
                ((ConfigSelectPanelListener) listListeners.get(i)).notifyConfigurationChanged(config, configurationName);
            }
        }
    }

    public String getCurrentConfigurationName()
    {
        // Returns the name set by the last successful configurationChanged, or an empty string
        // before any configuration is loaded and after a removal.
        return updateTextField.getText();
    }

    public void destroyPanel()
    {
        myConfigurationGraph = null;
        myConfigurationManager = null;

        if (configTree != null)
        {
            // configTree is detached and disposed before configGraph is destroyed, so the tree
            // stops listening to its model first.
            configTree.removeTreeSelectionListener(configTreeSelectionListener);
            configTree.dispose();
        }
        if (configGraph != null)
        {
            configGraph.destroy();
        }
        if (myConfigTree != null)
        {
            myConfigTree.removeTreeSelectionListener(treeSelectionListener);
        }
    }
    
    /**
     * Gets the first selected manager element if it is a configuration
     * @return
     */
    private Configuration getDraggedElement()
    {
		// Uses the application's current manager selection, not a drag transferable. Only the
		// first selected element counts, and a first element that is not a Configuration gives
		// null even when later elements are Configurations.
		Vector selectedElements = this.selectionProvider.getSelectedManagerElements();
		if ((selectedElements != null) && !selectedElements.isEmpty())
		{
            if( selectedElements.get(0) instanceof Configuration )
				return (Configuration)selectedElements.get(0);
        	else
            	return null;
		}
		else 
		{
			return null;
		}
    }
    
    /**
     * Replaces the current configuration in the tree with the given one
     * @param addConfiguration
     */
    private void addConfigurationToTree( Configuration addConfiguration )
    {
        // Replaces rather than adds: the configuration named by the current name is removed from
        // configGraph first. Example: with A current, adding B removes A, adds B and loads B into
        // the details pane. It then selects the root's first child, B, which runs
        // configurationChanged for B a second time through treeSelectionChanged.
        String curConfigName = this.getCurrentConfigurationName();
		if ( (curConfigName != null) && (!curConfigName.equals("") ) )
		{
			Configuration curConfig = configGraph.getConfiguration( this.getCurrentConfigurationName() );
			if( curConfig != null )
	            configGraph.removeConfiguration( curConfig );
		}
        if( addConfiguration != null )
        {
            configGraph.addConfiguration( addConfiguration );
        }
        // Remove calls this with null, which clears the name and notifies listeners with a null
        // configuration.
        this.configurationChanged( addConfiguration );
        // Guarded so that an empty tree after a removal leaves the selection alone.
        if ( configTree.getModel().getChildCount( configTree.getModel().getRoot() ) > 0)
        {
            configTree.setSelectionPath(new TreePath(configTree.getModel().getChild(configTree.getModel().getRoot(), 0)));    
        }
    }

    /**
     * Shows the wait cursor.
     */
    public void notifyLengthyCommandStarted()
    {
        this.setCursor(waitCursor);
    }

    /**
     * Restores the default cursor.
     */
    public void notifyLengthyCommandCompleted()
    {
        this.setCursor(defaultCursor);
    }

    /**
     * Add configuration method
     * @param e
     */
    void addButton_actionPerformed(ActionEvent e)
    {
        // Add takes the first selected manager element from the main application, not a node
        // selected in this panel's tree.
        Configuration addConfiguration = this.getDraggedElement();
		if( addConfiguration != null )
        {
            this.addConfigurationToTree( addConfiguration );
        }
        else
        {
            this.showMessageDialog( SHOW_ADD_MESSAGE, SHOW_ADD_TITLE);
        }
    }

    private void showMessageDialog( String showMessage, String titleMessage)
    {
        JOptionPane.showMessageDialog(parentFrame, showMessage, titleMessage, JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Remove configuration method
     * @param e
     */
    void removeButton_actionPerformed(ActionEvent e)
    {
        // Needs both a Configuration node selected in configTree and a non-empty current name; the
        // selected node itself is not used, because removal goes by the current name.
        if ( (configTree.getSelectionModel().getSelectionPath() != null) && 
            (configTree.getSelectionModel().getSelectionPath().getLastPathComponent() instanceof Configuration) &&
            ( this.getCurrentConfigurationName() != null ) &&
            ( !this.getCurrentConfigurationName().equals("") ) )
        {
			this.addConfigurationToTree( null );
        }
        else
        {
            this.showMessageDialog( SHOW_REMOVE_MESSAGE, SHOW_REMOVE_TITLE);
        }
    }
    
    /**
     * Upper tree, which listens to its own model and accepts drops, turning a drop into the same
     * replace-and-load path as the Add button.
     */
    private class ProfileConfigTree extends JTree implements TreeModelListener, DropTargetListener
    {
        private DropTarget dropTarget;
        private VLTree tree;
    
        public ProfileConfigTree(NCPConfigTreeModel model, VLTree t)
        {
            super(model);
            // Listens to its own model so that insertions can move the selection; dispose removes
            // this listener.
            this.getModel().addTreeModelListener(this);
            this.tree = t;  
            try
            {
                // A failure while setting up the drop target is printed, and the tree is left
                // without drop support.
                dropTarget = new DropTarget();
                dropTarget.addDropTargetListener(this);
                this.setDropTarget(dropTarget);
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        public void dragOver(DropTargetDragEvent dtde)
        {
    
        }

        public void dropActionChanged(DropTargetDragEvent dtde)
        {
        }
        
    
        public void dragEnter(DropTargetDragEvent dtde)
        {
            // Flags the main frame's tree as droppable while a drag is over this tree; dragExit
            // clears the flag.
            tree.setIsDroppableTarget(true);
        }

        public void dragExit(DropTargetEvent dte)
        {
            tree.setIsDroppableTarget(false);
        }

        public void drop(DropTargetDropEvent dtde)
        {
            // The event's transferable is not read; the dropped item is taken from the main
            // selection provider, so the dragged item must also be the first selected manager
            // element.
            Configuration addConfiguration = ConfigSelectPanel.this.getDraggedElement();
            if( addConfiguration != null )
            {
                ConfigSelectPanel.this.addConfigurationToTree( addConfiguration );
            }
            else
            {
                ConfigSelectPanel.this.showMessageDialog( ConfigSelectPanel.SHOW_ADD_MESSAGE, ConfigSelectPanel.SHOW_ADD_TITLE);
            }
        }

        public void updateGUI()
        {
        }
        
        // TreeModelListener interface implemented methods:
    
        public void treeNodesChanged(TreeModelEvent e)
        {
            updateGUI();
        }
    
        public void treeNodesInserted(TreeModelEvent e)
        {
            // For insertions, the event path is the parent of the new nodes, so this selects that
            // parent; when the parent is the root, treeSelectionChanged ignores it.
            TreePath path = e.getTreePath();
            if (path != null)
            {
                System.out.println("========>treeNodesInserted: path = " + path.toString());
                setSelectionPath(path);
            }
            updateGUI();
        }
    
        public void treeNodesRemoved(TreeModelEvent e)
        {
            updateGUI();
        }
    
        public void treeStructureChanged(TreeModelEvent e)
        {
            updateGUI();
        }
    
        /**
         * Not part of TreeModelListener; like the listener callbacks, it only calls updateGUI.
         */
        public void inhibitionUpdated(int flavour, boolean inhibited, int mask)
        {
            updateGUI();
        }
    
        public void dispose()
        {
            // Detaches from the model before clearing it, so the old model keeps no reference back
            // to this tree.
            this.getModel().removeTreeModelListener(this);
            this.setModel(null);
            this.setDropTarget(null);
            this.removeAll();
        }
    
    }
}
