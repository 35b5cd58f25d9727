/*
 * Stand-in for the framework's VLBaseFrame: written from the autoconfig client's callers.
 * The main window's frame: menu bar and toolbar handed in by the IoC file, the system tree,
 * the view pane with its desktop, the discovery status panel, the active element and selection,
 * the flash timer, login with the server stand-in and the shutdown.
 */
package com.quasaria.vistalinkpro;

import com.quasaria.prod.model.BaseAgent;
import com.quasaria.prod.model.Card;
import com.quasaria.prod.model.CardInstance;
import com.quasaria.prod.model.IUpdateableSeverity;
import com.quasaria.prod.model.ManagedElement;
import com.quasaria.prod.permission.ICredentialManager;
import com.quasaria.prod.splash.ISplash;
import com.quasaria.prod.tree.TreeRendererFactory;
import com.quasaria.prod.tree.VLTree;
import com.quasaria.prod.config.advance.AdvancedConfigurationFactory;
import com.quasaria.resource.image.ClientImageConstants;
import com.quasaria.vistalinkpro.command.LengthyCommandListenerInterface;
import com.quasaria.vistalinkpro.ioc.init.AppInfo;
import com.quasaria.vistalinkpro.menu.VLBaseMenuBar;
import com.quasaria.vistalinkpro.menu.ioc.CommandFactory;
import com.quasaria.vistalinkpro.menu.ioc.IActiveElementProvider;
import com.quasaria.vistalinkpro.menu.ioc.selection.ISelectionProvider;
import com.quasaria.vistalinkpro.toolbar.VLBaseToolBar;
import com.quasaria.vistalinkpro.util.Unwrapper;
import com.quasaria.vistalinkpro.views.ClientViewDriver;
import com.quasaria.vistalinkpro.views.NullView;
import com.quasaria.vistalinkpro.views.View;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.Timer;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

public abstract class VLBaseFrame extends JFrame implements ActionListener, IActiveElementProvider,
		ISelectionProvider, LengthyCommandListenerInterface {

	public static final int DEFAULT_SPLIT_SIZE = 250;
	/** Toggled by the flash timer. */
	public static boolean SEVERITY_FLASH_STATE = false;

	protected VLBaseMenuBar menuBar;
	protected boolean isShuttingDown = false;
	protected ShutdownExecutor shutdownExecutor = new ShutdownExecutor();

	private IMasterManager masterManager;
	private VLBaseToolBar toolBar;
	private MouseListener treeMouseListener;
	private VLTree tree;
	private int applicationType;
	private ManagedElement activeElement;
	private JScrollPane viewPane = new JScrollPane();
	private JDesktopPane viewDesktopPane = new JDesktopPane();
	private JPanel discoveryStatusPanel = new JPanel();
	private JLabel discoveryStatusLabel = new JLabel(" ");
	private ClientViewDriver viewDriver;
	private CommandFactory commandFactory;
	private AuditLogger auditLogger = new AuditLogger();
	private TreeRendererFactory treeRendererFactory = new TreeRendererFactory();

	/** Runs the exit once the frame has saved its settings. */
	public static class ShutdownExecutor {
		public void doShutdown() {
			System.exit(0);
		}
	}

	/** Writes audit entries to the console. */
	public static class AuditLogger {
		public void log(String event, Object detail) {
			System.out.println("AUDIT: " + event + (detail == null ? "" : " " + detail));
		}
	}

	/** Moves the focus back to the frame on a click outside the tree. */
	public class vlGeneralMouseListener extends MouseAdapter {
		public vlGeneralMouseListener(VLBaseFrame frame) {
		}

		public void mouseClicked(MouseEvent e) {
			requestFocus();
		}
	}

	public VLBaseFrame(ISplash splashInterface, IMasterManager masterManager, IStartupResults startupResults, AppInfo appInfo) {
		this.masterManager = masterManager;
		this.viewDriver = new ClientViewDriver(this);
		this.commandFactory = new CommandFactory(this);
		discoveryStatusPanel.add(discoveryStatusLabel);
	}

	public void setBaseMenuBar(VLBaseMenuBar menuBar) {
		this.menuBar = menuBar;
	}

	public void setBaseToolBar(VLBaseToolBar toolBar) {
		this.toolBar = toolBar;
	}

	public void setTreeMouseListener(MouseListener treeMouseListener) {
		this.treeMouseListener = treeMouseListener;
	}

	public void init() {
		menuBar.init();
		toolBar.init();
	}

	/** The framework's check of the installed scheduling option (a licence check): the stand-in always answers "not installed". */
	protected void checkSchedulingOption() {
		enableSchedSystem(false);
	}

	public abstract void enableSchedSystem(boolean enable);

	public abstract void applySystemSettings();

	public abstract void applySliderStartupPos();

	public abstract TreeSelectionListener getTreeSelectionListener();

	public abstract void updateSystemSlider();

	public abstract void updateTreeVisible(boolean visible);

	protected abstract void updateAppSpecificFunctionality();

	public abstract void updateSystemSeverityIcon(IUpdateableSeverity severity);

	protected abstract int[] getViewTypes();

	protected abstract void doShutdownFrame(boolean bSaveSettings);

	protected abstract void updateApplicationTitle();

	public void actionPerformed(ActionEvent e) {
	}

	public IMasterManager getMasterManager() {
		return masterManager;
	}

	public ICredentialManager getCredentialManager() {
		return masterManager.getCredentialManager();
	}

	public VLBaseToolBar getVLToolBar() {
		return toolBar;
	}

	public VLTree getTree() {
		return tree;
	}

	/** Builds the system tree over the master manager's elements. */
	public void initializeTree(boolean showRoot) {
		tree = new VLTree(masterManager.getTreeManager().getTreeModel());
		tree.setRootVisible(showRoot);
		tree.setCellRenderer(treeRendererFactory.getUnColoredTreeRenderer());
		tree.addTreeSelectionListener(getTreeSelectionListener());
		if (treeMouseListener != null)
			tree.addMouseListener(treeMouseListener);
	}

	public int getApplicationType() {
		return applicationType;
	}

	public void setApplicationType(int applicationType) {
		this.applicationType = applicationType;
	}

	public boolean isStandaloneSystem() {
		return false;
	}

	public ClientViewDriver getViewManagerFactory() {
		return viewDriver;
	}

	public ClientViewDriver getViewCreationCommandExecutor() {
		return viewDriver;
	}

	public JScrollPane getViewPane() {
		return viewPane;
	}

	public JDesktopPane getViewDesktopPane() {
		return viewDesktopPane;
	}

	/** The selected view, or a NullView when none is. */
	public View getActiveManagerView() {
		return viewDesktopPane.getSelectedFrame() instanceof View ? (View) viewDesktopPane.getSelectedFrame() : new NullView();
	}

	public JPanel getDiscoveryStatusPanel() {
		return discoveryStatusPanel;
	}

	public CommandFactory getCommandFactory() {
		return commandFactory;
	}

	public AuditLogger getAuditLogger() {
		return auditLogger;
	}

	public AuditLogger getAuditUpdater() {
		return auditLogger;
	}

	public TreeRendererFactory getTreeRendererFactory() {
		return treeRendererFactory;
	}

	public AdvancedConfigurationFactory getAdvancedConfigurationFactory() {
		return new AdvancedConfigurationFactory(masterManager);
	}

	public LengthyCommandListenerInterface getCursorControl() {
		return this;
	}

	public void notifyLengthyCommandStarted() {
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
	}

	public void notifyLengthyCommandCompleted() {
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	public void initializeFlashTimer(final IFlashListener listener) {
		new Timer(500, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SEVERITY_FLASH_STATE = !SEVERITY_FLASH_STATE;
				listener.flashNotification();
			}
		}).start();
	}

	public ImageIcon getVistaLinkImageIcon() {
		return ClientImageConstants.CLIENT_IMAGE;
	}

	/** Registers this client with the server, which answers with its state. */
	public void handleLogin() {
		masterManager.getRMIServerConnector().connect();
	}

	public void startFrameDiscoverySystem() {
		masterManager.getDiscoveryManager().startDiscovery();
		discoveryStatusLabel.setText("Discovery: " + masterManager.getDiscoveryManager().getActiveAgentCount()
				+ " of " + masterManager.getHardwareGraph().getAgentList().size() + " agents reachable");
	}

	public void stopFrameDiscoverySystem() {
		masterManager.getDiscoveryManager().stopDiscovery();
	}

	public void shutdownRMIServerConnection() {
		masterManager.getRMIServerConnector().disconnect();
	}

	public void serverMsg(String message, boolean isError) {
		JOptionPane.showMessageDialog(this, message, getTitle(),
				isError ? JOptionPane.ERROR_MESSAGE : JOptionPane.INFORMATION_MESSAGE);
	}

	public ManagedElement getActiveElement() {
		return activeElement;
	}

	public void setActiveElement(Object node, int source) {
		Object element = Unwrapper.unwrapTreeNode(node);
		activeElement = element instanceof ManagedElement ? (ManagedElement) element : null;
	}

	public Vector getSelectedNodes() {
		Vector nodes = new Vector();
		TreePath[] paths = tree == null ? null : tree.getSelectionPaths();
		for (int i = 0; paths != null && i < paths.length; i++)
			nodes.add(paths[i].getLastPathComponent());
		return nodes;
	}

	public Vector getSelectedManagerElements() {
		Vector elements = new Vector();
		Vector nodes = getSelectedNodes();
		for (int i = 0; i < nodes.size(); i++) {
			Object element = Unwrapper.unwrapTreeNode(nodes.get(i));
			if (element instanceof ManagedElement)
				elements.add(element);
		}
		return elements;
	}

	public void updateUserFunctionality() {
		updateAppSpecificFunctionality();
	}

	public boolean isManagedElementActive(Object element) {
		return getManagedElementHostIP(element) != null;
	}

	/** The host IP the element is reached at, or null when discovery does not reach it. */
	public String getManagedElementHostIP(Object element) {
		String hostIp = null;
		if (element instanceof BaseAgent)
			hostIp = ((BaseAgent) element).getHostIp();
		else if (element instanceof Card)
			hostIp = ((Card) element).getFrameHostIP();
		else if (element instanceof CardInstance)
			hostIp = ((CardInstance) element).getFrameHostIP();
		return hostIp != null && masterManager.getDiscoveryManager().isAgentActive(hostIp) ? hostIp : null;
	}

	/** Keeps the agents added by hand in the settings for the next start. */
	public void updateStaticAgentsToSettingsFile() {
		ArrayList hosts = new ArrayList();
		ArrayList agents = masterManager.getHardwareGraph().getAgentList();
		for (int i = 0; i < agents.size(); i++) {
			if (!((BaseAgent) agents.get(i)).isVirtual())
				hosts.add(((BaseAgent) agents.get(i)).getHostIp());
		}
		masterManager.getSystemSettings().setStaticAgents(hosts);
	}

	public void clearSavedRestoreViews() {
		masterManager.getSystemSettings().setRestoreViews(new ArrayList());
	}

	public void saveViewsToRestore() {
		masterManager.getSystemSettings().setRestoreViews(viewDriver.getOpenViewTypes());
	}

	public boolean isRestoreSavedViews() {
		return masterManager.getSystemSettings().isRestoreSavedViews();
	}

	public boolean isToolbarEnabled() {
		return toolBar.isVisible();
	}

	public boolean isMenubarEnabled() {
		return menuBar.isVisible();
	}

	public void enableToolbar(boolean enable) {
		toolBar.setVisible(enable);
	}

	public void enableMenubar(boolean enable) {
		menuBar.setVisible(enable);
	}
}
