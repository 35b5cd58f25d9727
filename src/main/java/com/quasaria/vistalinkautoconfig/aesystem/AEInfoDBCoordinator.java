/*
 * Builds, from the alarm profiles the profile manager returns, a three-level lookup of trap
 * entries: product key to IP-and-slot key to an Integer trap id to a Vector of
 * AETrapPerformerElement. initCoordinator walks each profile's hardware list, turns each element
 * into an AETableEntry for its addressing, makes one performer element per trap the profile lists
 * for that product, then groups them. While entries are built, mini-agent cards are recorded by
 * frame IP and slot as active or lost, depending on whether discovery returned an agent IP.
 * reinitCoordinator checks those records against discovery again and rebuilds only when a slot
 * changed state; serverProfileInfoUpdated always clears and rebuilds.
 */
package com.quasaria.vistalinkautoconfig.aesystem;

import com.quasaria.discovery.IDiscoveryManager;
import com.quasaria.prod.evertzprofiles.ProfileManagerInterface;
import com.quasaria.prod.model.BaseAgent;
import com.quasaria.prod.model.Card;
import com.quasaria.prod.model.CardInstance;
import com.quasaria.prod.model.IAgent;
import com.quasaria.prod.model.acprofile.AlarmProfileEvent;
import com.quasaria.prod.model.acprofile.Profile;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class AEInfoDBCoordinator
{
    private boolean mbDebug = false;
    private Hashtable m_tblTrapData_ID = null;
    private Hashtable m_tblTrapData_IPandSlot = null;
    private Hashtable m_tblTrapData_Product = new Hashtable();
	/**
	 * Frame host IP to a Vector of Integer slots whose mini-agent card had an agent IP at the last
	 * build; m_tblLostIagent holds the slots that had none. Both are replaced at the start of each
	 * initCoordinator.
	 */
	private Hashtable m_tblActiveIagent;
	private Hashtable m_tblLostIagent;
	    
    private int id_key = 0;
    private String product_key = "";
    private String ip_slot_key = "";

    private ProfileManagerInterface profileManager = null;
    private IDiscoveryManager discoveryManager = null;

    public AEInfoDBCoordinator(ProfileManagerInterface profileManager,
    							IDiscoveryManager discoveryManager)
    {
 		this.profileManager = profileManager;
 		this.discoveryManager = discoveryManager;
    }

   public Hashtable initCoordinator()
    {
		// The IAgent tables are reset before any AETableEntry is built, because those constructors
		// fill them. The trap table is emptied too, so it holds only the current profiles' traps.
		initIAgentTables();
		m_tblTrapData_Product.clear();
    	 if (mbDebug)
        System.out.println("AEInfoDBCoordinator - start initCoordinator()");
        Vector presentTraps = new Vector();
        Profile mProfile = null;
        
        // Profiles of type 2 are fetched; when there are none, the empty trap table is returned.
        Vector mAllAlarmProfiles =  profileManager.getProfiles(2,null,null);
        if (mAllAlarmProfiles == null || mAllAlarmProfiles.isEmpty())
        {
			return m_tblTrapData_Product;
        }
        for (int i = 0; i < mAllAlarmProfiles.size(); i++)
        {
            mProfile = (Profile)mAllAlarmProfiles.get(i);
			Hashtable tblFromProfile = mProfile.getAlarmProfileInfo().getAlarmTrapDataFromAlarmProfile();
			ArrayList alarmProfileHardwareList = mProfile.getAlarmProfileInfo().getAlarmProfileHardware();
			
			for (int x = 0; x < alarmProfileHardwareList.size(); x++)
			{
				AETableEntry profileEntry = null;
				Object o = alarmProfileHardwareList.get(x);
				if (o instanceof BaseAgent)
				{
					profileEntry = new AETableEntry(mProfile.getName(), (BaseAgent)o);
				}
				else if (o instanceof Card)
				{
					profileEntry = new AETableEntry(mProfile.getName(), (Card)o);
				}
				else if (o instanceof CardInstance)
				{
					profileEntry = new AETableEntry(mProfile.getName(), (CardInstance)o);
				}
				// The element yields the same key the profile used for its trap table, so only
				// traps the profile lists for this product are taken; with no match the element
				// adds nothing.
				String mKeyProduct = profileManager.getKeyFromAlarmProfileElement(o);
				
				Vector allTrapsForThisProduct = (Vector)tblFromProfile.get(mKeyProduct);
				if (allTrapsForThisProduct != null)
				{
					for (int m = 0; m < allTrapsForThisProduct.size(); m++)
					{
						AETrapPerformerElement configObject = new AETrapPerformerElement();
						AlarmProfileEvent thisTrap = (AlarmProfileEvent)allTrapsForThisProduct.get(m);
						// Each trap becomes one element carrying the entry's addressing plus the
						// trap's id and description; the element's own getters later supply the
						// three grouping keys.
						configObject.setIP(profileEntry.agentIP);
						configObject.setProductId(profileEntry.prodId);
						configObject.setSlot(profileEntry.slot);
						configObject.setTrapProductTextLabel(profileEntry.textLabel);
						configObject.setProfileName(mProfile.getName());
						configObject.setTrapId(thisTrap.getTrapID());
						configObject.setEventDesc(thisTrap.getTrapDesc());
						presentTraps.add(configObject);
					}
				}
			}
        }
        if (!presentTraps.isEmpty())
        {
            Enumeration e_trapData = presentTraps.elements();
            while (e_trapData.hasMoreElements())
            {
                AETrapPerformerElement thisConfigObject = 
                    (AETrapPerformerElement)e_trapData.nextElement();
                // Fresh inner tables are made each pass and replaced by the stored ones when the
                // keys already exist, so the two puts below either store a new table or write back
                // the same one.
                m_tblTrapData_ID = new Hashtable();
                m_tblTrapData_IPandSlot = new Hashtable ();
                 
                id_key = thisConfigObject.getID_Key();
                ip_slot_key = thisConfigObject.getIp_Slot_Key();
                product_key = thisConfigObject.getProduct_Key();
                if (m_tblTrapData_Product.containsKey(product_key))
                {
                    m_tblTrapData_IPandSlot = 
							(Hashtable)m_tblTrapData_Product.get(product_key);
                }
                if (m_tblTrapData_IPandSlot.containsKey(ip_slot_key))
                {
                    m_tblTrapData_ID = (Hashtable)m_tblTrapData_IPandSlot.
                            get(ip_slot_key);
                }
                // For example, two elements with the same product and IP-slot keys but trap ids 5
                // and 7 end in one product entry holding one IP-slot entry with two id entries,
                // each a one-element Vector.
                m_tblTrapData_ID = addToTable_ID(m_tblTrapData_ID, 
											thisConfigObject, id_key);
                m_tblTrapData_IPandSlot.put(ip_slot_key, m_tblTrapData_ID);
                m_tblTrapData_Product.put(product_key, m_tblTrapData_IPandSlot);
            }
        }
        setAllTrapsTable(m_tblTrapData_Product);
        return m_tblTrapData_Product;
    }

    /**
     * Appends the element to the Vector stored under the Integer form of the key, starting a new
     * Vector on first use, and returns the table it was given; elements with equal ids share one
     * Vector.
     */
    private Hashtable addToTable_ID(Hashtable m_tbl_Id, 
					AETrapPerformerElement _object, int _key)
    {
        Vector vecObject = new Vector();
        Integer mKey = new Integer(_key);
        if (m_tbl_Id.containsKey(mKey))
        {
            vecObject = (Vector)m_tbl_Id.get(mKey);
            vecObject.add(_object);
        }
        else
        {
            vecObject.add(_object);
        }
        m_tbl_Id.put(mKey, vecObject);
        return m_tbl_Id;
    }
    
    /**
     * Returns the field itself, not a copy, so a caller holding it sees it cleared and refilled by
     * serverProfileInfoUpdated.
     */
    public Hashtable getAllTrapsTable()
    {
        return m_tblTrapData_Product;
    }
    private void setAllTrapsTable(Hashtable newTrapTable)
    {
        m_tblTrapData_Product = newTrapTable;
    }


	 private void initIAgentTables()
	 {
		 m_tblActiveIagent = new Hashtable();
		 m_tblLostIagent = new Hashtable();
	 }

	 // if the passed agentIP is null, then put that slot into the lost table
	 private void setIagentToTable(String hostIP, int slot, String agentIP)
	 {
		 if (agentIP == null)
			 addSlotToFrame(m_tblLostIagent, hostIP, slot);
		 else
			 addSlotToFrame(m_tblActiveIagent, hostIP, slot);
	 }
	 
	 /**
	  * Appends without checking for the slot, so a slot named by several profile elements is
	  * listed more than once and looked up once per listing on reinit.
	  */
	 private void addSlotToFrame(Hashtable table, String hostIP, int slot)
	 {
		 Vector list = new Vector();

		 if (table.containsKey(hostIP))
			 list = (Vector) table.get(hostIP);

		 list.add(new Integer(slot));
		 table.put(hostIP, list);
	 }

	 public void reinitCoordinator()
	 {
		 // The current trap table is kept only when every active slot still has an agent IP and
		 // every lost slot still has none; any change, or a failed lookup, causes a full rebuild.
		 if ( checkActiveIAgents()){
			 if (checkLostIAgents())
			 {
				//Keep the current coordInfoTable
				return;
			 }
		 }
		 initCoordinator();	
	 }

	 // checks the IAgents contained in the table for any change in refers to. If there is a change
	 // then return false, else if no change return true;	 
	 private boolean checkActiveIAgents()
	 {
		System.out.println("AEInfoDBCoordinator: checkActiveIAgents()");
		if (m_tblActiveIagent.isEmpty())
		{
			System.out.println("  checkActiveIAgents(): m_tblActiveIagent is empty ");				 
			return true;
		}	
		
		// An empty table counts as unchanged. Otherwise the first slot whose lookup throws or
		// returns null ends the scan with false, meaning the active set changed.
		synchronized (m_tblActiveIagent)
		{
			Enumeration en = m_tblActiveIagent.keys();
			String hostIP = null;
			while(en.hasMoreElements())
			{
				hostIP = (String) en.nextElement();
				Vector list = (Vector)m_tblActiveIagent.get(hostIP);
							
				for (int index=0; index<list.size(); index++)
				{
					Integer slot = (Integer)list.get(index);
					String agentIP=null;
					try{
						agentIP = discoveryManager.getCardAgentIPForFrame(hostIP, slot.intValue());
					} catch (Exception e)
					{
						System.out.println("AEInfoDBCoordinator:AETableEntry:"
							+ "Unable to retrieve an agent ip for the miniagent slot "
							+ slot.intValue() + " for frame " + hostIP);
						return false;
					}
					
					if (agentIP == null)
						return false;
				}
			} // end while next hostIP	
		}// end synchronized
		return true;
	}

	 private boolean checkLostIAgents()
	 {
		
		// The reverse test of checkActiveIAgents: a lost slot that now reports an agent IP, or a
		// failed lookup, ends the scan with false.
		if (m_tblLostIagent.isEmpty())
		{
			return true;
		}
		
		synchronized (m_tblLostIagent)
		{
			Enumeration en = m_tblLostIagent.keys();
			String hostIP= null;
			while(en.hasMoreElements())
			{
				hostIP = (String) en.nextElement();
				Vector list = (Vector)m_tblLostIagent.get(hostIP);
					
				for (int index=0; index<list.size(); index++)
				{
					Integer slot = (Integer)list.get(index);
					String agentIP=null;
					try{
						agentIP = discoveryManager.getCardAgentIPForFrame(hostIP, slot.intValue());
					} catch (Exception e)
					{
						System.out.println("AEInfoDBCoordinator:AETableEntry:"
							+ "Unable to retrieve an agent ip for the miniagent slot "
							+ slot.intValue() + " for frame " + hostIP);
						return false;
					}
					
					if (agentIP != null)
						return false;
				}
			}// end while next hostIP
		}// end synchronized
		return true;
	}

    /**
     * This and the remaining server callbacks have no effect here; only profile updates cause a
     * rebuild.
     */
    public void serverInhibitStatusUpdated(int iHashtableKey, 
    						boolean bInhibit, int iInhibitValue)
    { }
    
    public void serverProfileInfoUpdated()
    { 
    	if(mbDebug)
    	System.out.println("===>AEInfoDBCoordinator - serverProfileInfoUpdated()");
    	// Concurrent calls of this method run one at a time. An exception is printed, leaving
    	// whatever was built before it.
    	synchronized(this)
    	{
    		try
    		{
				if (!m_tblTrapData_Product.isEmpty()) m_tblTrapData_Product.clear();
				m_tblTrapData_Product = initCoordinator();
				setAllTrapsTable(m_tblTrapData_Product);
    		}
    		catch(Exception ex)
    		{
    			ex.printStackTrace();
    		}
    	}
    }
    
   public void serverDeviceInfoUpdated(String szDeviceFrameIp, 
   										String szDeviceProdOID, 
                           				int iDeviceSlot, int iDeviceInst, 
                           			    String szDeviceShortText)
   { }

   public void serverServiceRenameUpdated(int iManagerId, 
   										int iServiceAction, 
   										String szOldServiceName,
                          				String szNewServiceName)    
   { }
   
   public void serverServiceInfoUpdated(int iManagerId, 
   										int iServiceAction, 
   										String szServiceName)
   { }
   
   public void serverBundleRenameUpdated(int iManagerId, int iBundleAction, 
   										String szOldServiceName,
                            			String szNewBundleName)
   { }
   public void serverBundleInfoUpdated(int iManagerId, int iBundleAction, 
   										String szBundleName)
   { }
    
   /**
    * Holds the addressing and labels for one hardware element of a profile. Being an inner class,
    * building one for a mini-agent card queries the coordinator's discovery manager and records
    * the slot in the active or lost table as a side effect. prodId is 0 in each constructor.
    */
   private class AETableEntry
   {
		String oid;
		String textLabel;
		String shortTextLabel;
		String instanceLabel;
		String name;
		String hostIP;
		String agentIP;
		String agentClass;
		String cardClass;
		String instanceClass;
		int slot;
		int instanceNum;
		int prodId;
			
		AETableEntry(String profileName, BaseAgent agent)
		{
			hostIP = agent.getHostIp();
			agentIP = agent.getHostIp();
			name = profileName;
			oid = "-";
			prodId = 0;
			// An agent element uses its own host IP for both addresses and a fixed slot of 1.
			slot = 1;
			textLabel = "-";
			shortTextLabel = "-";
			instanceNum = 0;
			instanceLabel = "-";
			agentClass = agent.getClass().getName();
			cardClass = "";
			instanceClass = "";
		}
			
		AETableEntry(String profileName, Card card)
		{
			hostIP = card.getFrame().getHostIp();
			// For a mini-agent card, the agent IP comes from discovery and slot is 0. If discovery
			// throws, the frame IP is used, slot keeps its default 0, and the slot is recorded in
			// neither IAgent table. Other cards use the frame IP and their real slot.
			if (card instanceof IAgent)
			{
				try{
					agentIP = discoveryManager.getCardAgentIPForFrame(card.getFrame().getHostIp(), card.getSlot());
					setIagentToTable(hostIP, card.getSlot(), agentIP);
					slot = 0;
				}catch (Exception e)
				{
					System.out.println("AEInfoDBCoordinator:AETableEntry:"
						+ "Unable to retrieve an agent ip for the miniagent card in slot "
						+ card.getSlot() + " for frame " + card.getFrame().getHostIp());
					agentIP = hostIP;
				}
			}
			else
			{
				agentIP = hostIP;
				slot = card.getSlot();
			}
			name = profileName;
			oid = card.getOid();
			prodId = 0;
			textLabel = card.getCardInfoLabel();
			shortTextLabel = card.getShortTextLabel();
			instanceNum = 0;
			instanceLabel = "-";
			agentClass = card.getFrame().getClass().getName();
			cardClass = card.getClass().getName();
			instanceClass = "";
		}
			
		AETableEntry(String profileName, CardInstance instance)
		{
			hostIP = instance.getCard().getFrame().getHostIp();
			// The same rules as the Card constructor, applied to the instance's card; an instance
			// also carries its slot instance number and instance label.
			if (instance.getCard() instanceof IAgent)
			{
				try{
					agentIP = discoveryManager.getCardAgentIPForFrame(instance.getCard().getFrame().getHostIp(), instance.getSlot());
					setIagentToTable(hostIP, instance.getCard().getSlot(), agentIP);
					slot = 0;
				}catch (Exception e)
				{
					System.out.println("AEInfoDBCoordinator:AETableEntry:"
						+ "Unable to retrieve an agent ip for the miniagent instnace slot "
						+ instance.getSlot() + " for frame " + instance.getFrameHostIP());
					agentIP = hostIP;
				}
			}
			else
			{
				agentIP = hostIP;
				slot = instance.getCard().getSlot();
			}
			name = profileName;
			oid = instance.getCard().getOid();
			prodId = 0;
			textLabel = instance.getCard().getCardInfoLabel();
			shortTextLabel = instance.getCard().getShortTextLabel();
			instanceNum = instance.getSlotInstance();
			instanceLabel = instance.getCardInstanceInfo().getLabel();
			agentClass = instance.getCard().getFrame().getClass().getName();
			cardClass = instance.getCard().getClass().getName();
			instanceClass = instance.getClass().getName();
		}
	}
}//End AEInfoDBCoordinator Class
