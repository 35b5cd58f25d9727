/*
 * Opens the profile dialog preloaded with an existing profile so it can be edited. execute chooses
 * a title from the profile's type. It shows an error dialog when the profile's named configuration
 * cannot be found and the profile does not manage elements. Otherwise it builds a
 * CreateProfileDialog around the profile with the injected services and the tree manager. The main
 * frame shows a wait cursor while the dialog is built and shown, then the default cursor again.
 */
package com.quasaria.vistalinkautoconfig.command;

import com.quasaria.discovery.IDiscoveryManager;
import com.quasaria.prod.config.advance.AdvancedConfigurationFactory;
import com.quasaria.prod.config.graph.IConfigurationGraph;
import com.quasaria.prod.config.manager.IConfigurationManager;
import com.quasaria.prod.evertzprofiles.ProfileManagerInterface;
import com.quasaria.prod.model.HardwareGraphInterface;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.prod.ncp.IVLNCPQuickSetManager;
import com.quasaria.prod.tree.TreeManagerInterface;
import com.quasaria.prod.tree.TreeRendererFactory;
import com.quasaria.vistalinkautoconfig.profilesGUI.dialogs.CreateProfileDialog;
import com.quasaria.vistalinkpro.VLBaseFrame;
import com.quasaria.vistalinkpro.command.LengthyCommandListenerInterface;
import com.quasaria.vistalinkpro.menu.ioc.selection.ISelectionProvider;
import com.quasaria.vistalinkpro.util.settings.IVLSystemSettings;

import java.awt.Cursor;
import java.awt.HeadlessException;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class EditProfileCommand {

    /**
     * Public, non-final codes that execute does not read; it takes the type from the profile
     * instead.
     */
    public static int EDIT_UNKNOWN_MODE = 0;
    public static int EDIT_ALARM_PROFILE = 1;
    public static int EDIT_SCHED_PROFILE = 2;

    private Cursor waitCursor = new Cursor(Cursor.WAIT_CURSOR);
    private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

    private VLBaseFrame mMainFrame = null;
    private CreateProfileDialog profileSelector = null;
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
	 * Passed only to the edit form of the dialog constructor, which receives the profile itself
	 * rather than a mode code.
	 */
	private TreeManagerInterface treeManager;
	private ISelectionProvider selectionProvider;

	
	public EditProfileCommand(VLBaseFrame mainFrame, IConfigurationGraph configurationGraph, ProfileManagerInterface profileManager, IDiscoveryManager discoveryManager, IConfigurationManager configurationManager, IVLNCPQuickSetManager quickSetManager, HardwareGraphInterface hardwareGraph, IVLSystemSettings systemSettings, JFrame parentFrame, TreeRendererFactory treeRendererFactory, AdvancedConfigurationFactory advancedConfigurationFactory, LengthyCommandListenerInterface lengthyCommandListener, TreeManagerInterface treeManager, ISelectionProvider selectionProvider)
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
		this.treeManager = treeManager;
		this.selectionProvider = selectionProvider;
	}
	
	public void execute(Profile editProfile) {
		// Type 2 gives the alarm title and type 1 the schedule title; any other type leaves
		// dialogTitle as it was, which is null on the first call.
		if (editProfile.getProfileType() == 2)
            dialogTitle = "Edit Alarm Profile";
        else if (editProfile.getProfileType() == 1)
            dialogTitle = "Edit Sched Profile";

		try {
				// Editing is refused only when both conditions hold. A profile whose named
				// configuration still exists, or one that manages elements, goes on to the dialog.
				if(configurationGraph.getConfiguration(editProfile.getProfileConfigurationName()) == null && !editProfile.isProfileManagedElements()){
					JOptionPane.showMessageDialog(mMainFrame, "Unable to edit the profile -"+ editProfile.getName()+"\n"+
                            "Configurable elements are not present.",
                            "VistaLINK PRO AutoConfig System",
                            JOptionPane.ERROR_MESSAGE);
                    return;
			}
		} catch (HeadlessException e) {
			System.out.println("EditProfileCommand: "+e.getMessage());
		}
    notifyLengthyCommandStarted();
    // This constructor form takes the Profile and treeManager in place of a mode code, so the
    // dialog opens on the existing profile.
    profileSelector = new CreateProfileDialog(mMainFrame,editProfile, profileManager, discoveryManager, configurationGraph, configurationManager, quickSetManager, hardwareGraph, systemSettings, parentFrame, treeRendererFactory, advancedConfigurationFactory, lengthyCommandListener, treeManager, selectionProvider);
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
