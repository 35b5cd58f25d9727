/*
 * Supplies a Swing tree model for one profile's hardware. A fixed root has the graph's current
 * profile as its single child, with agents under it, then each frame's cards, then each card's
 * instances, each level sorted by HardwareTreeModel.sortHardware. Child lookups and indexes are
 * recomputed on every call from the live graph data, not cached. The model registers itself with
 * the graph and turns its add, remove and update callbacks into TreeModelEvents. It sends these to
 * its own listener list rather than the superclass's.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.profiletreecomponents;

import com.quasaria.prod.containers.ProfileContainerElement;
import com.quasaria.prod.hardware.HardwareTreeModel;
import com.quasaria.prod.model.BaseAgent;
import com.quasaria.prod.model.Card;
import com.quasaria.prod.model.CardInstance;
import com.quasaria.prod.model.Frame;
import com.quasaria.prod.model.acprofile.Profile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

public class ACProfileHardwareTreeModel extends HardwareTreeModel implements ACProfileHardwareGraphListener, Serializable
{
	private ACProfileHardwareGraph profileGraph = null;
	/**
	 * Holds the listeners added through addTreeModelListener; the fire methods below are what
	 * notify them. Duplicates are allowed, and remove drops only the first match.
	 */
	private ArrayList listeners;  
	/**
	 * Gates console tracing; nothing in this class sets it to true.
	 */
	private boolean mbDebug = false;  
	/**
	 * Fixed root node; getChild, getChildCount and getIndexOfChild compare against it by identity.
	 */
	private ProfileContainerElement profileRoot = new ProfileContainerElement("Profile");

	public ACProfileHardwareTreeModel( ACProfileHardwareGraph graph )
	{
		super( graph );
		profileGraph = graph;
		listeners = new ArrayList();

		// From here on the graph calls the callbacks below; destroy undoes this registration.
		profileGraph.addProfileGraphListener( this );
	}
	
	public void destroy()
	{
		super.destroy();
		profileGraph.removeACProfileHardwareGraphListener( this );
	}
	
	public Object getRoot()
	{
		return profileRoot;
	}

	/**
	 * This method and getIndexOfChild sort the same list on every call. As long as the sort is
	 * deterministic, an index from one finds the same node in the other. Parents of any other
	 * type, including agents that are not frames, yield null.
	 */
	public Object getChild( Object parent, int index )
	{
		
		if( parent == profileRoot )
		{
			return getCurrentProfile();
		}
		else if( parent instanceof Profile )
		{
			Profile profile = (Profile) parent;
			return HardwareTreeModel.sortHardware(profile.getAgents()).get(index);
		}
		else if ( parent instanceof Frame )
		{
			Frame frame = (Frame) parent;
			return HardwareTreeModel.sortHardware(frame.getCardList()).get(index);
		}
		else if ( parent instanceof Card )
		{
			return HardwareTreeModel.sortHardware(((Card) parent).getCardInstanceList()).get(index);
		}
		
		return null;
	}

	public int getChildCount( Object parent )
	{
		// The root always reports exactly one child, the current profile, which matches getChild
		// and getIndexOfChild. Any unknown node type counts as childless, which isLeaf turns into
		// a leaf.
		if( parent == profileRoot)
		{
			return 1;
		}
		else if ( parent instanceof Profile )
		{
			Profile profile = (Profile) parent;
			return profile.getAgents().size();
		}
		else if ( parent instanceof Frame )
		{
			Frame frame = (Frame) parent;
			return frame.getCardList().size();
		}
		else if ( parent instanceof Card )
		{
			return ((Card) parent).getCardInstanceList().size();
		}
		
		return 0;
	}

	public boolean isLeaf( Object node )
	{
		if ( getChildCount( node ) == 0 )
		{
			return true;
		}
		
		return false;
	}

	public void valueForPathChanged( TreePath path, Object newValue )
	{
		super.valueForPathChanged( path, newValue );
	}
	
	public int getIndexOfChild( Object parent, Object child )
	{
		
		// Unknown parent types return 0 rather than -1, while a child missing from a sorted list
		// gives -1 from indexOf.
		if( parent == this.profileRoot )
		{
			return 0;
		}
		else if ( parent instanceof Profile )
		{
			Profile profile = (Profile) parent;
			return HardwareTreeModel.sortHardware(profile.getAgents()).indexOf(child);
		}
		else if ( parent instanceof Frame )
		{
			Frame frame = (Frame) parent;
			return HardwareTreeModel.sortHardware(frame.getCardList()).indexOf(child);
		}
		else if ( parent instanceof Card )
		{
			Card card = (Card) parent;
			return HardwareTreeModel.sortHardware(card.getCardInstanceList()).indexOf(child);
		}
		
		return 0;
	}

	private Profile getCurrentProfile()
	{
	    return profileGraph.getProfile();
	}
	
	public void addTreeModelListener( TreeModelListener l )
	{
		listeners.add( l );
	}

	public void removeTreeModelListener( TreeModelListener l )
	{
		listeners.remove( l );
	}

	protected ACProfileHardwareGraph getProfileGraph()
	{
		return profileGraph;
	}
	
	/**
	 * The index is looked up in the frame's current card list, so the card must already be in it.
	 * If it is not, indexOf gives -1 and that is the index reported.
	 */
	public void cardAdded( Profile profile, Frame frame, Card card )
	{
		int index = this.getIndexOfChild( frame, card );
		fireCardInsertion( profile, frame, card, index );
	}

	public void cardInstanceAdded( Profile profile, Frame frame, Card card, CardInstance instance )
	{
		fireCardInstanceInsertion( profile, frame, card, instance );
	}

	public void agentAdded( Profile profile, BaseAgent agent )
	{
		int index = getIndexOfChild( profile, agent );
		fireAgentInsertion( profile, agent, index );
	}
	
	public void profileAdded( Profile profile )
	{
		int index = getIndexOfChild( getRoot(), profile );
		if (mbDebug)
		{
			System.out.println(" ACProfileHardwareTreeModel: profileAdded: " + profile + "; profileIndex: " + index);
		}
		this.fireProfileInsertion( profile, index );
	}
	
	/**
	 * The index comes from the frame's current list, so it only means something while the card is
	 * still present; for example, the third sorted card reports index 2.
	 */
	public void cardWillBeRemoved( Profile profile, Frame parentFrame, Card card )
	{
		if (mbDebug) System.out.println("ACProfileHardwareTreeModel - cardWillBeRemoved()");
		int index = getIndexOfChild( parentFrame, card );
		fireCardRemoval( profile, parentFrame, card, index );
	}
	
	public void cardInstanceWillBeRemoved( Profile profile, Frame frame, Card card, CardInstance instance )
	{
		fireCardInstanceRemoval( profile, frame, card, instance );
	}
	
	public void agentWillBeRemoved( Profile profile, BaseAgent agent )
	{
		if (mbDebug) System.out.println(" ACProfileHardwareTreeModel: agentWillBeRemoved()");
		int index = getIndexOfChild( profile, agent );
		fireAgentRemoval( profile, agent, index );
	}
	
	public void profileWillBeRemoved( Profile profile )
	{
		int index = getIndexOfChild( getRoot(), profile );
		if (mbDebug)
		{
			System.out.println(" =====> ACProfileHardwareTreeModel: profileRemoved: " + profile + "; profileIndex: " + index);
		}
		this.fireProfileRemoval( profile, index );
	}
	
	/**
	 * Listeners get a single treeNodesChanged call for the card rather than a removal followed by
	 * an insertion.
	 */
	public void cardUpdated( Profile profile, Frame frame, Card card )
	{
		int index = getIndexOfChild( frame, card );
		this.fireCardUpdate( profile, frame, card,index );
	}
	
	/**
	 * Walks the listener list by index and calls each listener in registration order; the next two
	 * methods repeat the same pattern.
	 */
	private void fireTreeNodesInserted( TreeModelEvent e )
	{
		for ( int x = 0; x < listeners.size(); x++ )
		{
			TreeModelListener listener = (TreeModelListener) listeners.get(x);
			listener.treeNodesInserted(e);
		}
	}

	private void fireTreeNodesChanged( TreeModelEvent e )
	{
		for ( int x = 0; x < listeners.size(); x++ )
		{
			TreeModelListener listener = (TreeModelListener) listeners.get(x);
			listener.treeNodesChanged(e);
		}
		
	}
	
	private void fireTreeNodesRemoved( TreeModelEvent e )
	{
		for ( int x = 0; x < listeners.size(); x++ )
		{
			TreeModelListener listener = (TreeModelListener) listeners.get(x);
			listener.treeNodesRemoved(e);
		}
	}
	
	private void fireProfileInsertion( Profile profile, int index )
	{
		fireTreeNodesInserted( createProfileEvent( profile, index ) );
	}

	private void fireAgentInsertion( Profile profile, BaseAgent agent, int index )
	{
		fireTreeNodesInserted( createAgentEvent( profile, agent, index ) );
	}

	private void fireCardInsertion( Profile profile, Frame frame, Card card, int index )
	{
		fireTreeNodesInserted( createCardEvent( profile, frame, card, index ) );
	}

	private void fireCardUpdate( Profile profile, Frame frame, Card card, int index )
	{
		// As in createCardEvent, the path ends with the card's frame, and the changed child is the card.
		TreeModelEvent cardUpdateEvent = new TreeModelEvent( this, new ProfilePath( profile, frame ).toPath(), new int[]{index}, new Object[]{card} );
		fireTreeNodesChanged( cardUpdateEvent );
	}
	
	private void fireCardInstanceInsertion( Profile profile, Frame frame, Card card, CardInstance cardInstance )
	{
		fireTreeNodesInserted( createCardInstanceEvent( profile, frame, card, cardInstance ) );
	}

	private TreeModelEvent createProfileEvent( Profile profile, int index )
	{
		// The no-argument ProfilePath holds only the root, so a profile event names the root as
		// parent and the profile as the child at the given index.
		return new TreeModelEvent( this, new ProfilePath().toPath(), new int[]{index}, new Object[]{profile} );
	}
	
	private TreeModelEvent createAgentEvent( Profile profile, BaseAgent agent, int index )
	{
		return new TreeModelEvent( this, new ProfilePath( profile ).toPath(), new int[]{index}, new Object[]{agent} );
	}
	
	private TreeModelEvent createCardEvent( Profile profile, Frame frame, Card card, int index )
	{
		return new TreeModelEvent( this, new ProfilePath( profile, frame ).toPath(), new int[] {index}, new Object[] {card} );		
	}
	
	private TreeModelEvent createCardInstanceEvent( Profile profile, Frame frame, Card card, CardInstance cardInstance )
	{
		// Unlike the other events, this one computes its index from the card's sorted instance
		// list instead of having it passed in.
		return new TreeModelEvent( this, new ProfilePath( profile, frame, card ).toPath(), new int[]{getIndexOfChild( card, cardInstance )}, new Object[]{cardInstance} );
	}
	
	private void fireProfileRemoval( Profile profile, int index )
	{
		fireTreeNodesRemoved( createProfileEvent( profile, index ) );
	}
	
	private void fireAgentRemoval( Profile profile, BaseAgent agent, int index )
	{
		fireTreeNodesRemoved( createAgentEvent( profile, agent, index ) );
	}
	
	private void fireCardRemoval( Profile profile, Frame frame, Card card, int index )
	{
		fireTreeNodesRemoved( createCardEvent( profile, frame, card, index ) );
	}
	
	private void fireCardInstanceRemoval( Profile profile, Frame frame, Card card, CardInstance instance )
	{
		fireTreeNodesRemoved( createCardInstanceEvent( profile, frame, card, instance ) );
	}
	
	/**
	 * Builds the Object array an event uses as its path, always starting with the enclosing
	 * model's root. As an inner class, it reads that root through getRoot.
	 */
	private class ProfilePath implements Serializable
	{
		private ArrayList path = new ArrayList();
		
		public ProfilePath()
		{
			add( getRoot() );
		}
		
		public ProfilePath( Profile profile )
		{
			this();
			add( profile );
		}
		
		public ProfilePath( Profile profile, Frame frame )
		{
			this();
			add( profile ).add( frame );
		}
		
		public ProfilePath( Profile profile, Frame frame, Card card )
		{
			this();
			add( profile ).add( frame ).add( card );
		}
		
		public ProfilePath( Profile profile, Frame frame, Card card, CardInstance cardInstance )
		{
			this();
			add( profile ).add( frame ).add( card ).add( cardInstance );
		}
		
		public Object[] toPath()
		{
			return path.toArray();
		}
		
		/**
		 * Null arguments are skipped, so ProfilePath(profile, null, card) yields root, profile,
		 * card. Returning this lets the constructors chain calls.
		 */
		private ProfilePath add( Object o  )
		{
			if( o != null )
			{
				path.add( o );
			}
			return this;
		}
	}

	/**
	 * Abstract inner type that joins Comparator and Serializable and adds no members of its own.
	 */
	public abstract class ComparatorSerializable implements Comparator, Serializable 
	{

	}

}// ACProfileHardwareTreeModel
