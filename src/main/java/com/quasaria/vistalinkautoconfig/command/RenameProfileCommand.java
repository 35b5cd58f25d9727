/*
 * Renames a profile after asking the user for a new name and checking it. With a parent frame,
 * execute shows a rename dialog seeded with the current name and stops if it was cancelled. It
 * then rejects a name for which the profile graph already holds a profile, then an empty name, and
 * only otherwise calls renameProfile.
 */
package com.quasaria.vistalinkautoconfig.command;

import com.quasaria.prod.evertzprofiles.ProfileManagerInterface;
import com.quasaria.prod.evertzprofiles.ProfileRenameDialog;
import com.quasaria.prod.gui.DialogPacker;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.vistalinkpro.command.CommandInterface;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class RenameProfileCommand  implements CommandInterface
{

	private Profile mProfile;
	private String newName;

	private JFrame parentFrame;
	private ProfileManagerInterface profileManager;
	
	public RenameProfileCommand(JFrame parentFrame, Profile profile, ProfileManagerInterface profileManager)
	{
		this.parentFrame = parentFrame;
		this.profileManager = profileManager;
		this.mProfile = profile;
		// Without a parent frame no name is asked for, so the profile keeps its own.
		this.newName = profile.getName();
	}

	public void execute() {

		if( parentFrame != null)
		{

			ProfileRenameDialog thisDialog =
				(ProfileRenameDialog) DialogPacker.packDialogAndSetVisible(
					new ProfileRenameDialog(parentFrame, mProfile.getName()),
					parentFrame);
	
			// Did the user try to rename the profile?
			if( thisDialog.isCancel())
				// They hit cancel
				return;
			
			//	Get the user-friendly profile name
			newName = thisDialog.getProfileName();
			
		}

		//	Check if there is an existant profile with this name		
		Profile existingProfile = profileManager.getProfileGraph().getProfile( newName );
		// Both error branches only inform the user, and only when a parent frame exists; the
		// profile is left unchanged and execute returns.
		if( existingProfile != null )
		{
			if( parentFrame != null )
				JOptionPane.showMessageDialog(
					parentFrame,
					"A profile already exists with the specified name.",
					"Profile Exists",
					JOptionPane.ERROR_MESSAGE);
		}
		else if( newName.length() <= 0 )
		{
			// length() <= 0 matches only the empty string; a name made of spaces passes this
			// check.
			if( parentFrame != null )
				JOptionPane.showMessageDialog(
					parentFrame,
					"A profile cannot have a blank label or the label: Hardware",
					"Error in Profile Name",
					JOptionPane.ERROR_MESSAGE);
		}
		else
		{
			// The Profile object itself is passed with the new name; the lookup above matches by
			// name only.
			profileManager.renameProfile(mProfile, newName);
		}
	}
}
