/*
 * Holds one trap's identifying fields, either read from a traplog row or stored in the
 * coordinator's trap table together with the profile it should start. The three key methods at the
 * end turn those fields into the keys checkTrapsParameters uses at each level of its lookup table.
 */
package com.quasaria.vistalinkautoconfig.aesystem;

public class AETrapPerformerElement
{
	private String mszIP;
	private String mszEventDesc;  
	private int miProd_Id = 0; 
	private int miSlot;
	private int trap_id = 0;
	private String mszProductTextLabel = null;
	private String mszProfileName = null;
	
	/** Creates a new instance of AETrapPerformerElement */
	public AETrapPerformerElement( String szIP, int iProd_Id, int iSlot, int id,
										String textLabel, String profileName, String eventDesc_cust )
	{
		mszIP = szIP;
		miProd_Id = iProd_Id;
		miSlot = iSlot;
		trap_id = id;
		mszProductTextLabel = textLabel;
		mszProfileName = profileName;
		mszEventDesc = eventDesc_cust;		
	}
	
	/**
	 * Starts with every string null and every number 0.
	 */
	public AETrapPerformerElement()
	{
		resetAll();
	}
	
	public int getTrapID()
	{
		return trap_id;
	}
	
	public String getTrapProductTextLabel()
	{
		return mszProductTextLabel;
	}
	
	public String getIP()
	{
		return mszIP;
	}
	
	public int getProductId()
	{
		return miProd_Id;
	}
	
	public int getSlot()
	{
		return miSlot;
	}
	
	public String getProfileName()
	{
		return mszProfileName;
	}
	public String getEventDesc()
	{
		return mszEventDesc;
	}
	public void setEventDesc( String szEventDesc )
	{
		 mszEventDesc = szEventDesc;
	}	
	public void setIP( String szIP )
	{
		 mszIP = szIP;
	}
	
	public void setProductId(int iProd_Id)
	{
		miProd_Id = iProd_Id; 
	}
	
	public void setSlot(int iSlot)
	{
		miSlot = iSlot;
	}
	
	public void setTrapId(int iTrapId)
	{
		trap_id = iTrapId;
	}
	
	public void setTrapProductTextLabel(String szProductTextLabel)
	{
		mszProductTextLabel = szProductTextLabel;
	}

	public void setProfileName( String szProfileName )
	{
		mszProfileName = szProfileName;
	}
	
	
	private void resetAll()
	{
		mszIP = null;
		miProd_Id = 0; 
		miSlot = 0;
		trap_id = 0;
		mszProductTextLabel = null;
		mszProfileName = null;
		mszEventDesc = null;
	}

											// used in checkTrapsParameters()
	public int getID_Key() 
	{
		return getTrapID();
	} 																						 
	/**
	 * Joins the IP and the slot with a colon: IP text H and slot 3 give the key H:3.
	 */
	public String getIp_Slot_Key() 
	{
		return getIP() + ":" + getSlot();
	}
	/**
	 * The product level key is the text label, not the numeric product id.
	 */
	public String getProduct_Key()
	{
		return getTrapProductTextLabel();	
	} 																			
}
