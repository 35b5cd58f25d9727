/*
 * Deletes one profile or a selection of profiles through the profile manager after the user
 * confirms. The public constructor used decides the mode: the Profile one sets single mode and the
 * Vector one sets multiple mode. Both delegate to the private constructor for the shared
 * collaborators. After deletion, the tree's hardware selection is cleared when the tree implements
 * VLTreeInterface; a declined confirmation returns before that step.
 */
package com.quasaria.vistalinkautoconfig.command;

import com.quasaria.prod.evertzprofiles.ProfileManagerInterface;
import com.quasaria.prod.model.ManagedElement;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.vistalinkpro.VLTreeInterface;
import com.quasaria.vistalinkpro.command.CommandInterface;
import com.quasaria.vistalinkpro.util.Unwrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTree;

public class DeleteProfileCommand implements CommandInterface {

    //Profiles to delete when several are selected.
    private Vector mProfiles = null;
    private Profile mProfile;
    /**
     * Set by the public constructor that was used and not changed afterwards; it selects the
     * branch of execute that runs.
     */
    boolean deleteMultipleProfiles = false;
    private JTree systemTree;
    private ProfileManagerInterface profileManager;
    private JFrame parentFrame;

    public DeleteProfileCommand(JTree systemTree, ProfileManagerInterface profileManager, JFrame parentFrame, Vector profiles) {
        this(systemTree, profileManager, parentFrame);
        this.mProfiles = profiles;
        this.deleteMultipleProfiles = true;
    }

    public DeleteProfileCommand(JTree systemTree, ProfileManagerInterface profileManager, JFrame parentFrame, Profile profile) {
        this(systemTree, profileManager, parentFrame);
        this.mProfile = profile;
        this.deleteMultipleProfiles = false;
    }

    private DeleteProfileCommand(JTree systemTree, ProfileManagerInterface profileManager, JFrame parentFrame) {
        this.systemTree = systemTree;
        this.profileManager = profileManager;
        this.parentFrame = parentFrame;
    }

    public void execute() {
        int iDelResponse;
        ArrayList toDelete;
        if (!deleteMultipleProfiles) {
            //Single Profile
            if (parentFrame != null) {
                // In single mode the prompt appears only when a parent frame exists; with a null
                // frame the profile is deleted without asking.
                iDelResponse = JOptionPane.showConfirmDialog(parentFrame, "Please confirm deletion of profile: \"" + mProfile.getName() + "\"",
                        "Profile Deletion Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
                if (iDelResponse != JOptionPane.YES_OPTION) return;
            }
            // Deletion is by name, with second argument true in both modes.
            profileManager.deleteProfile(mProfile.getName(), true);
        } else {
            String delString = "Please confirm deletion of selected profile(s) :";
            toDelete = new ArrayList();
            // Each entry is unwrapped from its tree node; entries that do not unwrap to a Profile
            // are left out of both the prompt and the deletion list.
            for (Iterator profileIter = mProfiles.iterator();profileIter.hasNext();) {
                // every selected node is expected to wrap a managed element
                Object profileObj = (ManagedElement) Unwrapper.unwrapTreeNode(profileIter.next());
                if (profileObj instanceof Profile) {
                    Profile profile = (Profile) profileObj;
                    delString = delString + " \"" + profile.getName() + "\" ";
                    // Names are gathered first so nothing is deleted until the whole selection is
                    // confirmed. For example, selecting A and B puts "A" and "B" in the prompt,
                    // then deletes A and then B.
                    toDelete.add(profile.getName());
                }
            }
            // Unlike single mode, this prompt is shown even with a null parent frame and even when
            // no selected entry was a Profile.
            iDelResponse = JOptionPane.showConfirmDialog(parentFrame, delString,
                    "profile Deletion Confirmation", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
            if (iDelResponse != JOptionPane.YES_OPTION) return;
            for (int profileIndex = 0; profileIndex < toDelete.size(); profileIndex++) {
                profileManager.deleteProfile((String) toDelete.get(profileIndex), true);
            }
        }

        // clean up the selection...
        if (systemTree instanceof VLTreeInterface) {
            ((VLTreeInterface) systemTree).setHardwareSelection(null, -1, null, -1, null, null);
        }
    }
}
