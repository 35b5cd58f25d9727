/*
 * Opens the profile creation dialog after checking that the system holds something a profile could
 * apply. execute picks a title from the mode and shows an error dialog when configurations,
 * macros, crosspoints and DVLs are all empty. Otherwise it builds a fresh CreateProfileDialog from
 * the injected services. The main frame shows a wait cursor while the dialog is built and shown,
 * then the default cursor again, so notifyLengthyCommandStarted and notifyLengthyCommandCompleted
 * are called as a pair in that order.
 */
package com.quasaria.vistalinkautoconfig.command;

import com.quasaria.discovery.IDiscoveryManager;
import com.quasaria.macro.manager.graph.IMacroGraph;
import com.quasaria.prod.config.advance.AdvancedConfigurationFactory;
import com.quasaria.prod.config.graph.IConfigurationGraph;
import com.quasaria.prod.config.manager.IConfigurationManager;
import com.quasaria.prod.crosspoint.graph.ICrosspointGraph;
import com.quasaria.prod.evertzprofiles.ProfileManagerInterface;
import com.quasaria.prod.model.HardwareGraphInterface;
import com.quasaria.prod.mvp.dvls.persistors.graph.IDvlGraph;
import com.quasaria.prod.ncp.IVLNCPQuickSetManager;
import com.quasaria.prod.tree.TreeRendererFactory;
import com.quasaria.vistalinkautoconfig.profilesGUI.dialogs.CreateProfileDialog;
import com.quasaria.vistalinkpro.VLBaseFrame;
import com.quasaria.vistalinkpro.command.LengthyCommandListenerInterface;
import com.quasaria.vistalinkpro.menu.ioc.selection.ISelectionProvider;
import com.quasaria.vistalinkpro.util.settings.IVLSystemSettings;

import java.awt.Cursor;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class CreateProfileCommand {
	
    /**
     * Mode codes passed to execute and on to CreateProfileDialog. They are public and non-final,
     * so any caller can reassign them, and execute compares against whatever values they hold at
     * call time.
     */
    public static int CREATE_UNKNOWN_MODE = 0;
    public static int CREATE_ALARM_PROFILE = 1;
    public static int CREATE_SCHED_PROFILE = 2;
    public static int EDIT_PROFILE = 3;

    /**
     * One cursor of each kind is created per command and reused on every call.
     */
    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

    private VLBaseFrame mMainFrame;
    private CreateProfileDialog profileSelector;
    private String dialogTitle;
    
	private IConfigurationGraph configurationGraph;
	private ProfileManagerInterface profileManager;
	private IDiscoveryManager discoveryManager;
	private IConfigurationManager configurationManager;
	private IVLNCPQuickSetManager quickSetManager;
	private HardwareGraphInterface hardwareGraph;
	private IVLSystemSettings systemSettings;
	private JFrame parentFrame;
	private TreeRendererFactory treeRendererFactory;
	private AdvancedConfigurationFactory advancedConfigurationFactory;
	private LengthyCommandListenerInterface lengthyCommandListener;
	/**
	 * macroGraph, crosspointGraph and dvlGraph are used only in the emptiness check in execute and
	 * are not passed to the dialog.
	 */
	private IMacroGraph macroGraph;
	private ICrosspointGraph crosspointGraph;
	private IDvlGraph dvlGraph;
	private ISelectionProvider selectionProvider;

	public CreateProfileCommand(VLBaseFrame mainFrame, IConfigurationGraph configurationGraph, ProfileManagerInterface profileManager, IDiscoveryManager discoveryManager, IConfigurationManager configurationManager, IVLNCPQuickSetManager quickSetManager, HardwareGraphInterface hardwareGraph, IVLSystemSettings systemSettings, JFrame parentFrame, TreeRendererFactory treeRendererFactory, AdvancedConfigurationFactory advancedConfigurationFactory, LengthyCommandListenerInterface lengthyCommandListener, IMacroGraph macroGraph, ICrosspointGraph crosspointGraph, IDvlGraph dvlGraph, ISelectionProvider selectionProvider)
	{
		mMainFrame = mainFrame;
		this.configurationGraph = configurationGraph;
		this.profileManager = profileManager;
		this.discoveryManager = discoveryManager;
		this.configurationManager = configurationManager;
		this.quickSetManager = quickSetManager;
		this.hardwareGraph = hardwareGraph;
		this.systemSettings = systemSettings;
		this.parentFrame = parentFrame;
		this.treeRendererFactory = treeRendererFactory;
		this.advancedConfigurationFactory = advancedConfigurationFactory;
		this.lengthyCommandListener = lengthyCommandListener;
		this.selectionProvider = selectionProvider;
		this.macroGraph = macroGraph;
		this.crosspointGraph = crosspointGraph;
		this.dvlGraph = dvlGraph;
	}
	
	public void execute(final int iProfileCommandMode) {
        // Only the two create modes set a title. For EDIT_PROFILE or any other value, dialogTitle
        // keeps its earlier value, which is null on the first call.
        if (iProfileCommandMode == CREATE_ALARM_PROFILE)
            dialogTitle = "Create Alarm Profile";
        else if (iProfileCommandMode == CREATE_SCHED_PROFILE)
            dialogTitle = "Create Sched Profile";
        // The refusal happens only when all four sources are empty; for example, one saved macro
        // and no configurations is enough to proceed.
        if (configurationGraph.getAllConfigurations().isEmpty() &&
        		macroGraph.getMacros().isEmpty() && crosspointGraph.getAllCrosspoints().isEmpty() 
        		&& dvlGraph.getAllDvls().isEmpty()){
            JOptionPane.showMessageDialog(mMainFrame, "Unable to create the profile."+ 
                    "No configurations/macros/crosspoint/dvls are present in the system.",
                    "VistaLINK PRO AutoConfig System",
                    JOptionPane.ERROR_MESSAGE);
            // Returning here comes before either cursor change, so the wait cursor is never set on
            // this path.
            return;
        }
        notifyLengthyCommandStarted();
        // Each call builds a new dialog and replaces any earlier one held in profileSelector.
        profileSelector = new CreateProfileDialog(mMainFrame, iProfileCommandMode, profileManager, discoveryManager, configurationGraph, configurationManager, quickSetManager, hardwareGraph, systemSettings, parentFrame, treeRendererFactory, advancedConfigurationFactory, lengthyCommandListener, selectionProvider);
        profileSelector.setTitle(dialogTitle);
        profileSelector.pack();
        profileSelector.setLocationRelativeTo(mMainFrame);
        profileSelector.setVisible(true);
        profileSelector.setModal(false);
        // The default cursor is restored once setVisible returns.
        notifyLengthyCommandCompleted();
    }

    public void notifyLengthyCommandStarted()
    {
        mMainFrame.setCursor(waitCursor);
    }

    public void notifyLengthyCommandCompleted()
    {
        mMainFrame.setCursor(defaultCursor);
    }
}
