/*
 * Shows a profile's hardware as a Swing tree that listens to its own model, so every model event
 * triggers a deferred revalidate and repaint. Drops are not inspected; each one asks the owning
 * panel to copy a node. Callers can select a node by agent IP, slot and card instance, with -1
 * marking a missing slot or instance.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.profiletreecomponents;

import com.quasaria.prod.model.BaseAgent;
import com.quasaria.prod.model.Card;
import com.quasaria.prod.model.CardInstance;
import com.quasaria.prod.model.Frame;
import com.quasaria.vistalinkautoconfig.profilesGUI.dialogs.HardwareSelectPanel;
import com.quasaria.vistalinkpro.VLTreeInterface;

import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

public class ACProfileHardwareTree extends JTree implements VLTreeInterface, TreeModelListener, DropTargetListener
{
	private HardwareSelectPanel mainPanel;
	private DropTarget dropTarget;
	
	/**
	 * Registers this tree as a listener on the model it was given, so the model's insert, change
	 * and remove events reach the handlers below. Any failure while installing the drop target is
	 * only printed and the tree is still built.
	 */
	public ACProfileHardwareTree(ACProfileHardwareTreeModel treeModel, HardwareSelectPanel parentPanel )
	{
		super( treeModel );
		getModel().addTreeModelListener( this );
		this.treeModel = treeModel;
		mainPanel = parentPanel;
		try
		{
			dropTarget = new DropTarget();
			dropTarget.addDropTargetListener( this );
			this.setDropTarget( dropTarget );
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void dragEnter( DropTargetDragEvent dtde )
	{
	}

	public void dragOver( DropTargetDragEvent dtde )
	{
	}

	public void dropActionChanged( DropTargetDragEvent dtde )
	{
	}

	public void dragExit( DropTargetEvent dte )
	{
	}

	/**
	 * The event's transferable data is never read; what gets copied is left entirely to the
	 * panel's copyNode.
	 */
	public void drop( DropTargetDropEvent dtde )
	{
		mainPanel.copyNode();		
	}

	public void updateGUI()
	{
		// Deferred with invokeLater so validate and repaint run on the Swing event thread,
		// whichever thread fired the model event.
		SwingUtilities.invokeLater( new Runnable()
		{
			public void run()
			{
        		validate(); //revalidate the panel for new components
				repaint(); 
			}
		} );
	}

	public void setHardwareSelection( String szAgentIP, int iSlot, String szOID, int iSlotInstance, String szLabel, String szShortTextLabel )
	{
		TreePath selectionPath = null;

		ACProfileHardwareTreeModel model = (ACProfileHardwareTreeModel) this.getModel();
		
		// A null or empty IP selects the root. Otherwise -1 in iSlot or iSlotInstance marks that
		// level as missing: slot 3 with instance -1 selects root, frame, card only when the card's
		// OID equals szOID, and otherwise a null path is set.
		if ( szAgentIP != null && !szAgentIP.equals( "" ) )
		{
			if ( iSlot == -1 )//don't have Slot
			{
				BaseAgent agent = model.getAgent( szAgentIP );

				if ( agent != null )
				{
					selectionPath = new TreePath( new Object[] { model.getRoot(), model.getChild( model.getRoot(), 0 ), agent } );
				}
			}
			else if ( iSlotInstance == -1 )//don't have cardInstance
			{
				Card card = model.getCard( szAgentIP, iSlot );
				Frame frame = card.getFrame();
				if (card.getOid().equals( szOID ))
				{
					selectionPath = new TreePath( new Object[] { model.getRoot(), model.getChild( model.getRoot(), 0 ), frame, card } );
				}
			}
			else
			{
				CardInstance cardInstance = model.getCardInstance( szAgentIP, iSlot, iSlotInstance );
				Card card = cardInstance.getCard();
				Frame frame = card.getFrame();
				selectionPath = new TreePath( new Object[] { model.getRoot(), model.getChild( model.getRoot(), 0 ), frame, card, cardInstance } );
			}
		}
		else
		{
			selectionPath = new TreePath( model.getRoot() );
		}
		this.setSelectionPath( selectionPath );
	}//end setHardwareSelection

	public void treeNodesChanged( TreeModelEvent e )
	{
		updateGUI();
	}

	public void treeNodesInserted( TreeModelEvent e )
	{
    	// Moves the selection to the path the event carries, so the branch that just gained nodes
    	// becomes selected.
    	TreePath path = e.getTreePath();
		if ( path != null )
		{
			setSelectionPath( path );
		}
		updateGUI();
	}

	public void treeNodesRemoved( TreeModelEvent e )
	{
		updateGUI();
	}

	public void treeStructureChanged( TreeModelEvent e )
	{
		updateGUI();
	}

	public void inhibitionUpdated( int iHashcode, boolean bInhibit, int iInhibitValue )
	{
		updateGUI();
	}

	public void dispose()
	{
		// The listener is removed first because after setModel(null) getModel no longer returns
		// the old model. Left registered, it would keep that model calling this disposed tree.
		getModel().removeTreeModelListener( this );
		setModel(null);
		setDropTarget(null);
		this.removeAll();
	}
	
}//end ACProfileHardwareTree
