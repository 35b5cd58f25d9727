/*
 * Builds the Swing menu items for profile popups and wires each click to a profile command. Every
 * call returns a new item. The create actions draw their managers from the frame's master manager
 * plus the graphs and selection provider given at construction, while edit, rename and delete read
 * the active element when clicked. The multiple-selection flag, set by AutoConfigPopupHandler
 * before a menu is built, decides which listener, if any, an item gets.
 */
package com.quasaria.vistalinkautoconfig.menu.popup;

import com.quasaria.macro.manager.graph.IMacroGraph;
import com.quasaria.prod.crosspoint.graph.ICrosspointGraph;
import com.quasaria.prod.model.ManagedElement;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.prod.mvp.dvls.persistors.graph.IDvlGraph;
import com.quasaria.vistalinkautoconfig.command.CreateProfileCommand;
import com.quasaria.vistalinkautoconfig.command.DeleteProfileCommand;
import com.quasaria.vistalinkautoconfig.command.EditProfileCommand;
import com.quasaria.vistalinkautoconfig.command.RenameProfileCommand;
import com.quasaria.vistalinkpro.VLBaseFrame;
import com.quasaria.vistalinkpro.menu.ioc.CommandFactory;
import com.quasaria.vistalinkpro.menu.ioc.IActiveElementProvider;
import com.quasaria.vistalinkpro.menu.ioc.selection.ISelectionProvider;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;

public class AutoConfigPopupMenuItemBuilder
{
	/**
	 * Read only while items are created, so a listener keeps the wiring chosen when its menu was
	 * built even if the flag changes later.
	 */
	private boolean 									areMultipleItemsSelected;
	private VLBaseFrame 								frame;
	private AutoConfigPopupMenuItemBuilder				popupMenuItemBuilder;
	private IActiveElementProvider						activeElementProvider;
	private ISelectionProvider							selectionProvider;
	private IMacroGraph									macroGraph;
	private ICrosspointGraph							crosspointGraph;
	private IDvlGraph									dvlGraph;

	
	
	public AutoConfigPopupMenuItemBuilder(
			VLBaseFrame frame,
			CommandFactory commandFactory, 	
			IActiveElementProvider activeElementProvider,
			ISelectionProvider selectionProvider,
			IMacroGraph macroGraph, 
			ICrosspointGraph crosspointGraph,
			IDvlGraph dvlGraph
		)
	{
		this.frame = frame;
		this.activeElementProvider = activeElementProvider;
		this.selectionProvider = selectionProvider;
		this.macroGraph = macroGraph; 
		this.crosspointGraph = crosspointGraph;
		this.dvlGraph = dvlGraph;
	}
	
	public void setAreMultipleItemsSelected(boolean areMultipleItemsSelected)
	{
		this.areMultipleItemsSelected = areMultipleItemsSelected;
	}


	public AutoConfigPopupMenuItemBuilder getMyMenuItemBuilder()
	{
		return popupMenuItemBuilder;
	}

	
	/**
	 * Always enabled; clicking builds a CreateProfileCommand from the frame's master manager and
	 * this builder's graphs and selection provider, then runs it with CREATE_ALARM_PROFILE.
	 */
	public JMenuItem getAlarmProfileMenuItem()
	{
		JMenuItem alarmProfileMenuItem = new JMenuItem("Alarm Profile ");
		alarmProfileMenuItem.setEnabled(true);
		
		alarmProfileMenuItem.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					// Built at click time, so the managers are fetched from the frame when the
					// user acts rather than when the menu was made.
					new CreateProfileCommand
					(
						frame,
						frame.getMasterManager().getConfigurationGraph(),
						frame.getMasterManager().getProfileManager(), 
						frame.getMasterManager().getDiscoveryManager(),
						frame.getMasterManager().getConfigurationManager(), 
						frame.getMasterManager().getVLNCPQuickSetManager(), 
						frame.getMasterManager().getHardwareGraph(),
						frame.getMasterManager().getSystemSettings(),
						frame,
						frame.getTreeRendererFactory(), 
						frame.getAdvancedConfigurationFactory(), 
						frame.getCursorControl(),
						macroGraph, 
						crosspointGraph,
						dvlGraph,
						selectionProvider
					).execute(CreateProfileCommand.CREATE_ALARM_PROFILE);
				}	
			}
		);
		
		return alarmProfileMenuItem;
	}
	
	
	/**
	 * Same wiring as getAlarmProfileMenuItem, differing only in the label and in running
	 * CREATE_SCHED_PROFILE.
	 */
	public JMenuItem getSchedProfileMenuItem()
	{
		JMenuItem schedProfileMenuItem = new JMenuItem("Sched Profile ");
		schedProfileMenuItem.setEnabled(true);
		
		schedProfileMenuItem.addActionListener
		(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					new CreateProfileCommand
					(
						frame,
						frame.getMasterManager().getConfigurationGraph(),
						frame.getMasterManager().getProfileManager(), 
						frame.getMasterManager().getDiscoveryManager(),
						frame.getMasterManager().getConfigurationManager(), 
						frame.getMasterManager().getVLNCPQuickSetManager(), 
						frame.getMasterManager().getHardwareGraph(),
						frame.getMasterManager().getSystemSettings(),
						frame,
						frame.getTreeRendererFactory(), 
						frame.getAdvancedConfigurationFactory(), 
						frame.getCursorControl(),
						macroGraph, 
						crosspointGraph,
						dvlGraph,
						selectionProvider
					).execute(CreateProfileCommand.CREATE_SCHED_PROFILE);
				}				
			}
		);
		
		return schedProfileMenuItem;
	}
	
	
	public JMenuItem getEditProfileMenuItem()
	{
		JMenuItem editProfileMenuItem = new JMenuItem("Edit Profile ");
		editProfileMenuItem.setEnabled(true);

		// With several items selected no listener is added, so the item shows enabled but a click
		// does nothing.
		if(!areMultipleItemsSelected)
		{
			editProfileMenuItem.addActionListener
			(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						// Casts the element active at click time, which is a Profile when this
						// menu came from the Profile branch of AutoConfigPopupFactoryFactory.
						new EditProfileCommand
						(
							frame,
							frame.getMasterManager().getConfigurationGraph(), 
							frame.getMasterManager().getProfileManager(), 
							frame.getMasterManager().getDiscoveryManager(),
							frame.getMasterManager().getConfigurationManager(), 
							frame.getMasterManager().getVLNCPQuickSetManager(), 
							frame.getMasterManager().getHardwareGraph(), 
							frame.getMasterManager().getSystemSettings(), 
							frame, 
							frame.getTreeRendererFactory(), 
							frame.getAdvancedConfigurationFactory(), 
							frame.getCursorControl(), 
							frame.getMasterManager().getTreeManager(), 
							selectionProvider
						).execute((Profile)getActiveElement());
					}					
				}
			);
		}
		return editProfileMenuItem;
	}
	
	
	public JMenuItem getRenameProfileMenuItem()
	{
		JMenuItem renameProfileMenuItem = new JMenuItem("Rename Profile...");
		renameProfileMenuItem.setEnabled(true);
		
		// As with edit, a listener is attached only for a single selection; it renames the active
		// element, cast to Profile, through the profile manager.
		if(!areMultipleItemsSelected)
		{
			renameProfileMenuItem.addActionListener
			(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						new RenameProfileCommand
						(
							frame, 
							(Profile)getActiveElement(), 
							frame.getMasterManager().getProfileManager()
						).execute();
					}					
				}
			);
		}
		return renameProfileMenuItem;
	}
	

	public JMenuItem getDeleteProfileMenuItem()
	{
		JMenuItem deleteProfileMenuItem = new JMenuItem("Delete Profile...");
		deleteProfileMenuItem.setEnabled(true);
		
		// Unlike edit and rename, delete always gets a listener: with several items selected it
		// passes the selected tree nodes, read at click time, otherwise only the active element
		// cast to Profile.
		if(areMultipleItemsSelected)
		{
			deleteProfileMenuItem.addActionListener
			(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						new DeleteProfileCommand
						(
							frame.getTree(), 
							frame.getMasterManager().getProfileManager(),
							frame,
							selectionProvider.getSelectedNodes()
						).execute();
					}					
				}
			);
		}
		else
		{
			deleteProfileMenuItem.addActionListener
			(
				new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						new DeleteProfileCommand
						(
							frame.getTree(), 
							frame.getMasterManager().getProfileManager(),
							frame,
							(Profile)getActiveElement()
						).execute();
					}					
				}
			);	
		}
		return deleteProfileMenuItem;
	}
	
	
	/**
	 * Asked anew on every click, so actions work on whatever element is active then.
	 */
	private ManagedElement getActiveElement()
	{
		return activeElementProvider.getActiveElement();
	}	



}
