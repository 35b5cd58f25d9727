/*
 * Shows a hardware picker on the left and, on the right, a table of alarm traps for the one
 * product picked, so the user can choose which traps an alarm profile keeps. The hardware panel
 * calls back through the product listener methods when a product is added, removed or picked. Each
 * product's traps are loaded once from the trapdata table and merged with any traps already in the
 * profile. They are then cached in productTypes under the profile manager's label. The table model
 * reads and edits those cached event objects in place. updateAlarmParameters then copies the
 * hardware lists and the selected traps into alarmProfileInfo, which callers read with
 * getAlarmProfileInfo.
 */
package com.quasaria.vistalinkautoconfig.profilesGUI.dialogs;

import com.quasaria.config.ProductConfigManager;
import com.quasaria.config.product.QuasariaConfigProduct;
import com.quasaria.config.product.QuasariaConfiguration;
import com.quasaria.config.trap.TrapDataUtility;
import com.quasaria.discovery.IDiscoveryManager;
import com.quasaria.prod.config.advance.AdvancedConfigurationFactory;
import com.quasaria.prod.config.advance.AdvancedHardwareConfigurationManager;
import com.quasaria.prod.config.graph.IConfigurationGraph;
import com.quasaria.prod.config.manager.IConfigurationManager;
import com.quasaria.prod.dbmanager.ConnectionManager;
import com.quasaria.prod.evertzprofiles.ProfileManagerInterface;
import com.quasaria.prod.model.BaseAgent;
import com.quasaria.prod.model.Card;
import com.quasaria.prod.model.CardInstance;
import com.quasaria.prod.model.Frame;
import com.quasaria.prod.model.HardwareGraphInterface;
import com.quasaria.prod.model.acprofile.AlarmProfileEvent;
import com.quasaria.prod.model.acprofile.AlarmProfileInfo;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.prod.tree.TreeRendererFactory;
import com.quasaria.vistalinkpro.VLBaseFrame;
import com.quasaria.vistalinkpro.util.settings.IVLSystemSettings;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.SystemColor;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

public class AlarmProfileDetailsPanel extends JPanel implements ListSelectionListener,AlarmProfileProductListener {
 
	/**
	 * Column headers; the COL_ constants below are indexes into this array, so the two must be
	 * kept in step.
	 */
	private static final	String[] columns	= {"User Label", "Cor","Select"};
	private static final	int COL_CUSTOM_DESC = 0;
	private static final	int COL_CORRECT = 1;
	private static final	int COL_SELECT = 2;
	
	private JPanel 			alarmDetailsContainer 		 = new JPanel();
	private BorderLayout 	alarmDetailsContainerBorderLayout 		 = new BorderLayout();
	private JSplitPane alarmDetailsSplitPane = new JSplitPane();	
	private HardwareSelectPanel alarmHardwarePanel = null;
	private JPanel mainTrapsPanel = new JPanel();
	private BorderLayout mainTrapsBorderLayout = new BorderLayout();
	private JPanel alarmsListPanel = new JPanel();
	private BorderLayout alarmsListPanelBorderLayout = new BorderLayout();
	public JPanel alarmProductPanel = new JPanel();
	private JLabel alarmProductDescriptionLabel = new JLabel();
	private String	strTitlePanel = "Select specific trap(s) ";
	private JLabel alarmProductLabel = new JLabel();
	private FlowLayout alarmProductFlowLayout = new FlowLayout();
	private JTextField alarmProductType = new JTextField();
	private JScrollPane scrollPanel = new JScrollPane();
	private JTable alarmList = new JTable();
	/**
	 * Profile being edited; replaced whenever the hardware panel reports a change, and read by
	 * isHardware and setHardwareForAlarmProfileInfo.
	 */
	private Profile curProfile = null;	
	/**
	 * Collects the hardware lists and selected traps that this panel hands back; trap data is
	 * keyed by the same labels as productTypes.
	 */
	private AlarmProfileInfo alarmProfileInfo = new AlarmProfileInfo();
	/**
	 * Product whose traps the table shows; the model looks it up lazily, so changing it takes
	 * effect on the table's next fetch.
	 */
	private Object mSelectedProduct = null;
	/**
	 * Maps a product label from getLabel to a Hashtable of row number (Integer, 0-based) to
	 * AlarmProfileEvent; a label is present only once its traps have been loaded.
	 */
	private Hashtable productTypes = new Hashtable();
	private boolean mbDebug = false;
	private Logger logger;
	private AdvancedHardwareConfigurationManager  advancedHwConfigManager  = null;	
	private AutoConfigFlasher flasher = null;
	private ProfileManagerInterface profileManager;
	private AdvancedConfigurationFactory advancedConfigurationFactory;
	
	/**
	 * Order matters: the configuration manager must exist before the hardware panel is built, the
	 * hardware panel must exist before initGUI places it, and the listener is registered last so
	 * no callback arrives before the panel is laid out.
	 */
	public AlarmProfileDetailsPanel(
			Profile profile, 
			AutoConfigFlasher flasher,
			ProfileManagerInterface profileManager,
			IDiscoveryManager discoveryManager,
			HardwareGraphInterface hardwareGraph, 
			IConfigurationGraph configurationGraph,
			IConfigurationManager configurationManager,
			IVLSystemSettings systemSettings, 
			JFrame parentFrame, 
			TreeRendererFactory treeRendererFactory, 
			VLBaseFrame baseFrame,
			AdvancedConfigurationFactory advancedConfigurationFactory) {
		
		this.advancedConfigurationFactory = advancedConfigurationFactory;
		this.profileManager = profileManager;
		logger = Logger.getLogger( CreateProfileDialog.class.getName() );
		if ( logger == null ){
			System.out.println("AlarmProfileDetailsPanel: unable to initialize the logger" + "");
		}
		curProfile = profile;
		this.flasher = flasher;
		//Initialize Configuration Manager
        initAdvancedHardwareConfigurationManager();
		
        // With stored trap data, the hardware panel is built from the profile and every stored
        // product is loaded; otherwise it starts empty and the table gets an empty model.
        if( isTrapDataInfoPresentInProfile())
        {
        	alarmHardwarePanel = new HardwareSelectPanel(HardwareSelectPanel.TRAPS_MODE,curProfile,advancedHwConfigManager, null,discoveryManager, hardwareGraph, configurationGraph, configurationManager, systemSettings, parentFrame,profileManager, treeRendererFactory, baseFrame);
            refreshAlarmSelectDetailsPanel(alarmHardwarePanel.getPresentProfile());
        }
        else
        {
        	alarmHardwarePanel = new HardwareSelectPanel(HardwareSelectPanel.TRAPS_MODE,2, advancedHwConfigManager, null,discoveryManager, hardwareGraph, configurationGraph, configurationManager, systemSettings, parentFrame, profileManager, treeRendererFactory, baseFrame);
        	refreshAlarmTrapsPanel(null);
        }
        initGUI();
        alarmHardwarePanel.addAlarmProfileProductListener(this);
	}
	
	private boolean isTrapDataInfoPresentInProfile() {
		return curProfile.getAlarmProfileInfo().isTrapDataInfoPresentInProfile();
	}
	
	/**
	 * Check-box renderer for the correction column: rows with no trigger trap are drawn disabled
	 * on light grey, other rows are drawn enabled with the cell value as the check state (null
	 * shows unchecked).
	 */
	class CorrectRenderer extends JCheckBox implements TableCellRenderer {
		private AlarmProfileDetailsPanel trapDesigner;

		    public CorrectRenderer(AlarmProfileDetailsPanel _trapDesigner) {
		        super();
		        trapDesigner = _trapDesigner;
		        this.setHorizontalAlignment(JCheckBox.CENTER);
		    }

		    public Component getTableCellRendererComponent(
		            JTable table, Object value, boolean isSelected,
		            boolean hasFocus, int row, int col) {
		        setBackground(Color.white);
		        if (isSelected) {
		            setBackground(
		                    UIManager.getColor("Table.selectionBackground"));
		            setForeground(
		                    UIManager.getColor("Table.selectionForeground"));
		        }
		        	// Decides per row from the cached event of the selected product, so it depends
		        	// on mSelectedProduct being loaded in productTypes.
		        	if (trapDesigner.isCorrectDateEnabled(row) == false) {
		                setEnabled(false);
		                setBackground(Color.lightGray);                    
		            } else {
		            	setEnabled(true);
		            }
		        	setSelected((value == null) ? false : ((Boolean) value).booleanValue());
		        setOpaque(true);
		        return this;
		    }
	}	
	
	/**
	 * Copies only the stored trap data from the profile; hardware lists are copied later by
	 * setHardwareForAlarmProfileInfo.
	 */
	private void updateAlarmProfileInfo(Profile updatedProfile) {
		alarmProfileInfo.setAlarmTrapData(updatedProfile.getAlarmProfileInfo().getAlarmTrapDataFromAlarmProfile());
	}
	
	/**
	 * Loads the traps of every product in the profile in turn and leaves the last one as the
	 * selected product, so the table ends up showing that product. A failure on one product is
	 * logged and the loop continues with the next.
	 */
	private void updateAlarmTrapsPanel(Profile presentProfile) {
		ArrayList listHardware = presentProfile.getAlarmProfileInfo().getAlarmProfileHardware();
		//Empty find traps data
		if(listHardware.isEmpty())
			return;
		for(int index = 0;index< listHardware.size(); index++) {
			Object product = listHardware.get(index);
            try {
				refreshAlarmTrapsPanel(product);
			} catch (Exception ex) {
				logger.log(Level.SEVERE, "AlarmProfileDetailsPanel, Exception=" + ex.getMessage() + "" );
			}
            setSelectedProduct(product);
        }
	}
	
	/**
	 * Entry point for filling the panel from an existing profile: stores it, takes its saved trap
	 * choices, then loads each product's traps so those choices can be merged in.
	 */
	public void refreshAlarmSelectDetailsPanel(Profile profile) {
		setPresentProfile(profile);
		updateAlarmProfileInfo(profile);
		updateAlarmTrapsPanel(profile);
	}

    private void initAdvancedHardwareConfigurationManager() {
        advancedHwConfigManager = advancedConfigurationFactory.create();
    }
	
	private void initGUI() {
		alarmDetailsContainer.setLayout(alarmDetailsContainerBorderLayout);
		this.setLayout(new BorderLayout());
		this.add(alarmDetailsContainer);
		
		alarmDetailsSplitPane.setOrientation(JSplitPane.HORIZONTAL_SPLIT);	
		// A weight of .5 gives each side half of any extra width when the split pane is resized.
		alarmDetailsSplitPane.setResizeWeight(.5);
		alarmDetailsSplitPane.add(alarmHardwarePanel, JSplitPane.LEFT);
		alarmDetailsSplitPane.add(mainTrapsPanel, JSplitPane.RIGHT);
		
		mainTrapsPanel.setLayout(mainTrapsBorderLayout);
		alarmsListPanel.setLayout(alarmsListPanelBorderLayout);
		alarmProductFlowLayout.setAlignment(FlowLayout.LEFT);		
		alarmProductDescriptionLabel.setBackground(SystemColor.control);
		alarmProductDescriptionLabel.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		alarmProductDescriptionLabel.setText(strTitlePanel);
		alarmProductLabel.setPreferredSize(new java.awt.Dimension(100, 20));
		alarmProductLabel.setText("Alarm Product:");
		alarmProductType.setFont(new java.awt.Font("Dialog", Font.PLAIN, 12));
		alarmProductType.setPreferredSize(new java.awt.Dimension(160, 20));
		alarmProductType.setText("");
		
		alarmProductPanel.add(alarmProductDescriptionLabel, BorderLayout.CENTER);		
		scrollPanel.getViewport().add(alarmList, null);
		alarmsListPanel.add(scrollPanel, BorderLayout.CENTER);
		mainTrapsPanel.add(alarmProductPanel, BorderLayout.NORTH);
		mainTrapsPanel.add(alarmsListPanel, BorderLayout.CENTER);		
		
		alarmDetailsContainer.add(alarmDetailsSplitPane,BorderLayout.CENTER);			
	}
	
	/**
	 * A null product skips loading and just installs a fresh empty-backed model. The header label
	 * changes only when getLabel returns a value. Both callers catch any exception from here.
	 */
	private void refreshAlarmTrapsPanel(Object newProduct) {
		if(newProduct != null)
        	 get_set_productTrapData(newProduct);
         initConfigModels(); 
         initConfigCells();
         String productLabel = getLabel(newProduct);
	     if( productLabel != null)
	      	setNewLabelToPanel(productLabel);
	}
	
	/**
	 * For example, with label "X" the header reads "Select specific trap(s)  for X".
	 */
	private void setNewLabelToPanel(String addToLabel){
	    StringBuffer newLabel = new StringBuffer(); 
	    newLabel.append(strTitlePanel).append(" for ").append(addToLabel);
	    alarmProductDescriptionLabel.setText(newLabel.toString());
	}
	
	private boolean hasTableProduct (String key) {
		if (productTypes.containsKey(key))	// we cannot use the same product again...
			return true;
		else return false;
	}
	
	/**
	 * True as soon as any cached event of any loaded product is selected; products with no table
	 * or an empty table are skipped.
	 */
	public boolean hasSelectedTrap () {
		Enumeration e_productTable = productTypes.keys();						
		while (e_productTable.hasMoreElements()) 	//check all products from the panel
		{		
		    String thisProductLabel = (String) e_productTable.nextElement();
		    Hashtable thisProductTrapEvents =  (Hashtable)productTypes.get(thisProductLabel);   
		    if(thisProductTrapEvents == null || thisProductTrapEvents.isEmpty())
		      	continue;
		    
		    Enumeration e = thisProductTrapEvents.elements();
		    while(e.hasMoreElements())
		    {
		    	AlarmProfileEvent data = (AlarmProfileEvent)e.nextElement();
		    	if(data.getSelect() == true)
		    		return true;
		    }
		}
		return false;
	}
	
	// search trap information from Cabinet basic trap table
	private boolean get_set_productTrapData(Object addedProduct) {
		if (isProductTypePresent(addedProduct)== true)// we cannot use the same product again...
			return true;

		ResultSet queryTrapEvents = null;
		Vector trapDataFromProfile  = null;
			
		// Card, card instance or agent type name; matched below against each configuration
		// product's full text to find the product OID.
		String typeAddedProduct = this.getProductType(addedProduct);
		
		ProductConfigManager configManager = ProductConfigManager.getInstance();
		QuasariaConfiguration config = configManager.getConfig();
		if ( config == null )
		{
            return false;
        }
		QuasariaConfigProduct[] configProducts = config.getQuasariaConfigProduct();
		
		try
		{
        	for ( int iIndex = 0; iIndex < configProducts.length; iIndex++ )
			{
				QuasariaConfigProduct configProduct = configProducts[iIndex];
				
				if ( configProduct == null ) // skip null locations
                {
                	continue;
                }
	            
				String curType = new String(configProduct.getFulltext());
				
				if (typeAddedProduct.equals(curType) == true) // we have the right type
				{
					String prodOID = configProduct.getOid();
					
					String newItem = getLabel(addedProduct);
					// Guards against a second configuration entry with the same full text
					// reloading the same label.
					if (hasTableProduct (newItem) == true)
                        return true;  // don't create the trap panel, again.
                    
                    // Trap choices the profile already stores for this label, possibly null; when
                    // present their trigger id and logging status are refreshed from the database.
                    trapDataFromProfile = (Vector)(alarmProfileInfo.getAlarmTrapDataFromAlarmProfile()).get(newItem);
                    
                    if(trapDataFromProfile!=null)
                         trapDataFromProfile = getAllInfoFromDB(trapDataFromProfile,prodOID);
					
					Vector productTrapEvents = new Vector();
					// Slot instance for a card instance, -1 for any other product; the query keeps
					// only rows with this trapdata_instance.
					int productInstance = getProductInstance( addedProduct);
					ConnectionManager connection = ConnectionManager.getInstance();
					queryTrapEvents = connection.getSqlConnObject().getResultSet("Select trapdata_trapId,trapdata_desc,trapdata_instance,trapdata_customdesc,trapdata_trapLink,trapdata_loggingstatus from trapdata " +
							"where (trapdata_instance=" + productInstance + ") AND trapdata_productOID LIKE '" + TrapDataUtility.getBaseOID(prodOID) + "%';");
					while (queryTrapEvents.next()) 
					{			 
						boolean mbSelect = false, mbCorrect = false;
						int miTrigger_TrapId = 0;
						// Maps result columns into the event: 1 id, 2 description, 4 custom
						// description, 5 trap link, 6 logging status, 3 instance; select and
						// correct start false and the trigger id starts 0.
						productTrapEvents.add(new AlarmProfileEvent(queryTrapEvents.getInt(1), queryTrapEvents.getString(2),queryTrapEvents.getString(4), mbSelect, mbCorrect,queryTrapEvents.getInt(5),queryTrapEvents.getInt(6),miTrigger_TrapId, queryTrapEvents.getInt(3) ));
					}		
						queryTrapEvents.close();
					// Keeps only logging-status-1 traps with their correction trap linked, then
					// applies the profile's choices and numbers the rows before caching them.
					Vector trapsForProduct = check_modifie_traps(productTrapEvents);					
					Hashtable trapEvents = setInfoFromProfileToTrap(trapsForProduct,trapDataFromProfile);
					productTypes.put(newItem, trapEvents);
				} // end of if (typeAddedProduct.equals(curType) == true)
			} // end of for loop
          return true;
		} catch (SQLException jse)
		{
			jse.printStackTrace();
			return false;
		}
		
	}

	/**
	 * Rebuilds the stored trap data from scratch: for each cached label, only selected events are
	 * kept, and labels with nothing selected get no entry. A label whose table is missing ends the
	 * scan there.
	 */
	private void setProductTrapData() {
		if ( !alarmProfileInfo.getAlarmTrapDataFromAlarmProfile().isEmpty() )
			alarmProfileInfo.getAlarmTrapDataFromAlarmProfile().clear();
		
		AlarmProfileEvent data;
		Hashtable trapEvents;
		Vector alarmTrapDataForType;
		Enumeration e;
		
		Enumeration e_product = productTypes.keys();  
		while (e_product.hasMoreElements()) {
		    String thisProductLabel = (String) e_product.nextElement();		
		    try {
		    	alarmTrapDataForType = new Vector();
		    	trapEvents =  (Hashtable)productTypes.get(thisProductLabel);
		    	e =  trapEvents.elements();
		    	while(e.hasMoreElements()){
		    		data = (AlarmProfileEvent)e.nextElement();
		    		if(data.getSelect() == true)
		    			alarmTrapDataForType.add(data);
		    	}
		    }catch(NullPointerException npe){			    	
		    	break;
		    } 
		    if (!alarmTrapDataForType.isEmpty())
		    	alarmProfileInfo.addAlarmTrapDataToAlarmProfile(thisProductLabel, alarmTrapDataForType);
		}
	}

	/**
	 * Copies the agent, card and card instance lists from the current profile into
	 * alarmProfileInfo.
	 */
	private void setHardwareForAlarmProfileInfo() {
		alarmProfileInfo.updateAgentList(getPresentProfile().getAgentList());
		alarmProfileInfo.updateCardList(getPresentProfile().getCardList());
		alarmProfileInfo.updateCardInstanceList(getPresentProfile().getCardInstanceList());
	}
	
	/**
	 * Call before reading getAlarmProfileInfo so it reflects the current hardware and table edits.
	 */
	public void updateAlarmParameters() {
		setHardwareForAlarmProfileInfo();
		setProductTrapData();
	}
	
	public AlarmProfileInfo getAlarmProfileInfo() {
		return alarmProfileInfo;
	}
	
	/**
	 * True when the current profile holds at least one agent, card or card instance.
	 */
	public boolean isHardware() {
		if(getPresentProfile().getAgentList().size() != 0)
			return true;
		if(getPresentProfile().getCardList().size() != 0)
			return true;
		if(getPresentProfile().getCardInstanceList().size() != 0)
			return true;
		return false;
	}

	/**
	 * A new model is installed on every refresh so the table requeries row count and values for
	 * the current selection.
	 */
	private void initConfigModels() {
		AlarmConfigModel thisModel = new AlarmConfigModel();
		alarmList.setModel(thisModel);
		alarmList.getSelectionModel().addListSelectionListener(this);
	}// end of initConfigModels()	
	
	private void initConfigCells() {		
		CorrectRenderer correctRenderer = new CorrectRenderer(this);
		DefaultTableCellRenderer defaultAlarmRenderer = new DefaultTableCellRenderer() {
			public void setValue(Object value) {
				this.setText(value.toString());
				this.setBackground(SystemColor.control);
				this.setForeground(SystemColor.controlText);
			}
		};
		alarmList.getColumnModel().getColumn(COL_CUSTOM_DESC).setCellRenderer(defaultAlarmRenderer);
		alarmList.getColumnModel().getColumn(COL_CORRECT).setCellRenderer(correctRenderer);
	}// end of initConfigCells()	
	
	/**
	 * A row can be corrected only when a correction trap was linked to it, which leaves a nonzero
	 * trigger id.
	 */
	private boolean isCorrectDateEnabled(int _row) {		
		Hashtable trapEvents =  (Hashtable)productTypes.get(getLabel(getSelectedProduct()));
		AlarmProfileEvent data = (AlarmProfileEvent)trapEvents.get(new Integer(_row));
		if(data.getTriggerTrapId() != 0) {
			if ( mbDebug) {
				System.out.println("CorrectDateEnabled = true; data = " + data.getTrapFullDesc().toString());
			}
			return true;
		} else {
			return false;
		}
	} //end of isCorrectDateEnabled()

	/**
	 * Adjusting events are ignored; settled selection changes need no action because editing goes
	 * through the model.
	 */
	public void valueChanged(ListSelectionEvent e) {	
		//don't do anything if is adjusting
		if(e.getValueIsAdjusting()){ 			
			return;
		}
	}
	
	/**
	 * Joins the trap ids into the tail of an SQL condition; ids 10, 12, 15 give "10 OR
	 * trapdata_trapId=12 OR trapdata_trapId=15", to be placed after "trapdata_trapId=". An empty
	 * vector returns null.
	 */
	private String getStringIdsForResultSet(Vector _trapDataFromProfile){
		String strTrapsId = null;
		boolean isFirst = true;
		String addNext = " OR trapdata_trapId=";
		for(int i = 0;i < _trapDataFromProfile.size();i++){
		  if (isFirst){
			  strTrapsId = String.valueOf((((AlarmProfileEvent)_trapDataFromProfile.get(i)).getTrapID()));
			  isFirst = false;
		  }
		  else 
			  strTrapsId = strTrapsId+addNext+(((AlarmProfileEvent)_trapDataFromProfile.get(i)).getTrapID()); 
		}
		return strTrapsId;
	}
	
	/**
	 * For every database row whose id matches a stored event, sets that event's trigger id from
	 * the trap link column and its logging status from the database. The same vector is returned
	 * with its events changed in place; on SQL error it comes back partly updated.
	 */
	private Vector getAllInfoFromDB(Vector _trapDataFromProfile, String prodOID){
		String strTrapsId = getStringIdsForResultSet(_trapDataFromProfile);
		ResultSet queryTrapEvents = null;
		try {
			String resultString = "Select trapdata_trapId,trapdata_desc,trapdata_customdesc,trapdata_trapLink,trapdata_loggingstatus from trapdata where (trapdata_trapId="+strTrapsId+") AND trapdata_productOID LIKE '"+ TrapDataUtility.getBaseOID(prodOID)+"%';";
				ConnectionManager connection = ConnectionManager.getInstance();
				queryTrapEvents = connection.getSqlConnObject().getResultSet(resultString);
				while (queryTrapEvents.next()) {
					AlarmProfileEvent thisTrap;
					Enumeration e_traps = _trapDataFromProfile.elements();
				   while (e_traps.hasMoreElements()) { 
					   thisTrap = (AlarmProfileEvent)(e_traps.nextElement());
					   if(mbDebug) {
						   System.out.println("AlarmProfileDetailsPanel(getAllInfoFromDB()) - from DB trapId = "+queryTrapEvents.getInt(1));
						   System.out.println("     Try to add parameters from DB to trap = "+thisTrap.getTrapID()+ " :: triggerTrapId = "+thisTrap.getTriggerTrapId()+"; loggingStatus = "+thisTrap.getLoggingStatus());
					   }
					if(queryTrapEvents.getInt(1) == thisTrap.getTrapID()){
						thisTrap.setTriggerTrapId(queryTrapEvents.getInt(4));
						thisTrap.setLoggingStatus(queryTrapEvents.getInt(5));
						if(mbDebug) 
							System.out.println("     Added parameters     from DB to trap = "+thisTrap.getTrapID()+ " :: triggerTrapId = "+thisTrap.getTriggerTrapId()+"; loggingStatus = "+thisTrap.getLoggingStatus()); 
					}
				   }
				}
				queryTrapEvents.close();
			} catch (SQLException jse) {
				jse.printStackTrace();
			}
			
		return _trapDataFromProfile;
	}
	
	/**
	 * Keeps only traps with logging status 1 and gives each the id of its correction trap as
	 * trigger id. For example, trap 10 (status 1, link 11) and trap 11 (status 0) yield one event,
	 * 10 with trigger 11. The clone is shallow, so the trigger id is set on the caller's event
	 * objects too.
	 */
	private Vector check_modifie_traps(Vector productTrapEvents){
		Vector trapEvents = new Vector();
		Vector tmpListOfTrapEvents = new Vector();
		tmpListOfTrapEvents = (Vector)productTrapEvents.clone();
		
		   for(int i = 0;i < tmpListOfTrapEvents.size();i++){
			   AlarmProfileEvent mTrapFromVector = null;
			   if(((AlarmProfileEvent)tmpListOfTrapEvents.get(i)).getLoggingStatus() == 1){					   
				   mTrapFromVector = (AlarmProfileEvent)tmpListOfTrapEvents.get(i);
				   AlarmProfileEvent correctedTrap =  getCorrectedTrap(productTrapEvents,mTrapFromVector);
				   if (correctedTrap!=null)
					   mTrapFromVector.setTriggerTrapId(correctedTrap.getTrapID());
				   trapEvents.add(mTrapFromVector);				 				   
			   }
			   
		   }		
		 
		return trapEvents;
	}
	
	/**
	 * Numbers events as rows 0, 1, 2 in vector order and marks those the profile already chose. A
	 * stored event matches when its id equals the event's id, or its trigger id equals the event's
	 * id.
	 */
	private Hashtable setInfoFromProfileToTrap(Vector productTrapEvents,Vector trapEventsFromProfile){
		Hashtable trapEvents = new Hashtable();	
		int row = 0;	
		   for(int i = 0;i < productTrapEvents.size();i++){
			   AlarmProfileEvent mTrapFromVector = null;
			   mTrapFromVector = (AlarmProfileEvent)productTrapEvents.get(i);
			   
			   if (trapEventsFromProfile!=null){
			   for(int j = 0;j < trapEventsFromProfile.size();j++){				  
			   /*Shadow Trap is a copy of Trap from Profile; only this stored event is applied*/
			   AlarmProfileEvent shadowTrap = null; 
					if( mTrapFromVector.getTrapID() == ((AlarmProfileEvent)trapEventsFromProfile.get(j)).getTrapID() ||
						mTrapFromVector.getTrapID() == ((AlarmProfileEvent)trapEventsFromProfile.get(j)).getTriggerTrapId())
					{						
						shadowTrap = (AlarmProfileEvent)trapEventsFromProfile.get(j);							
					}
					
					if(shadowTrap!=null){
						// A stored event with status 0 is the corrected form. Event 10 with
						// trigger 11, matched by stored event 11 with trigger 10, becomes id 11,
						// trigger 10, status 0, selected and corrected, the same state a
						// correction edit in the table produces.
						if(shadowTrap.getLoggingStatus() == 0) {							
							mTrapFromVector.setSelect(new Boolean(true));
							mTrapFromVector.setCorrect(new Boolean(true));
							mTrapFromVector.setTriggerTrapId(mTrapFromVector.getTrapID());//Swaping..
							mTrapFromVector.setTrapID(shadowTrap.getTrapID());
							mTrapFromVector.setLoggingStatus(shadowTrap.getLoggingStatus());
						}else if(mTrapFromVector.getTrapID() == shadowTrap.getTrapID()){
							mTrapFromVector.setSelect(new Boolean(true));
						}
					}
			   }}
				   trapEvents.put(new Integer(row),mTrapFromVector);	
				   row++;
		   }		
		 
		return trapEvents;
	}	
	
	/**
	 * Returns the first status-0 event whose id equals the reference trap's link, or null when
	 * none exists.
	 */
	private AlarmProfileEvent getCorrectedTrap(Vector productTrapEvents, AlarmProfileEvent mRefTrap) {
	   for(int i = 0;i < productTrapEvents.size();i++){
		   AlarmProfileEvent mTrapFromVector = null;
		   mTrapFromVector = (AlarmProfileEvent)productTrapEvents.get(i);
		   if(mTrapFromVector.getTrapID() == mRefTrap.getTrapLink() && mTrapFromVector.getLoggingStatus()==0){			   
			   return mTrapFromVector;
		   }
	   }		
		return null;
	}

  /**
   * Type names used to find the configuration product: the card's info label, a card instance's
   * parent card label, or an agent's resolved name. Any other object, such as a frame, gives null.
   */
  private String getProductType (Object product) {
	   
	   if (product instanceof Card)
	   {
		  Card card = (Card) product;
		  return card.getCardInfoLabel();
		  
	   }
	   else if (product instanceof CardInstance)
	   {
		   CardInstance cardInstance = (CardInstance) product;
		   Card parentCard = cardInstance.getCard();
		   return parentCard.getCardInfoLabel();
	   	}
		   else if (product instanceof BaseAgent)
		   {
			   BaseAgent agent = (BaseAgent)product;
			   return agent.getAgentInfo().getResolvedAgentName();
		   }

	   return null;
   }
 	
  private int getProductInstance (Object product) {
	   int instance = -1;
	   	if (product instanceof CardInstance)
	   {
		   CardInstance cardInstance = (CardInstance) product;
		   instance = cardInstance.getCardInstanceInfo().getSlotInstance();
	   	}
	   	return instance;
   }

	private void setPresentProfile(Profile profile) {
		curProfile = profile;
	}
	
	private Profile getPresentProfile() {
		return curProfile; 
	}
	
	private void setSelectedProduct(Object selectedProduct) {
		mSelectedProduct = selectedProduct;
	}

	private Object getSelectedProduct() {
		return mSelectedProduct;
	}
	
	/**
	 * Key shared by productTypes and alarmProfileInfo's trap data, so both must be addressed
	 * through this method.
	 */
	private String getLabel(Object selectedProduct){
		return profileManager.getKeyFromAlarmProfileElement(selectedProduct);
	}
	
	/**
	 * Backs the table with the cached events of the selected product; a missing table or event is
	 * caught as a null pointer and shows as zero rows or an empty string.
	 */
	class AlarmConfigModel extends AbstractTableModel{

		public int getRowCount(){
			try{
				if(productTypes.isEmpty())
				{
					return 0;
				}

				Hashtable trapEvents =  (Hashtable)productTypes.get(getLabel(getSelectedProduct()));
				return trapEvents.size();
			}catch(NullPointerException npe){
				return 0;
			}
		}

		public int getColumnCount() { return columns.length; }
		/**
		 * Takes the class of row 0's value, so the check-box columns report Boolean and get
		 * check-box editing; with no rows the fallback empty string makes every column String.
		 */
		public Class getColumnClass(int c) { return getValueAt(0, c).getClass(); }

		public String getColumnName(int col){
			return columns[col];
		}

		/**
		 * Selection is always editable. Correction is editable only when the row has a linked
		 * correction trap (nonzero trigger id).
		 */
		public boolean isCellEditable(int row, int col){
			if(col == COL_SELECT)
				return true;
			else if(col == COL_CORRECT) {
				Hashtable trapEvents =  (Hashtable)productTypes.get(getLabel(getSelectedProduct()));
				AlarmProfileEvent data = (AlarmProfileEvent)trapEvents.get(new Integer(row));
				if(data.getTriggerTrapId() != 0)					
					return true;
				else
					return false;
			}
			return false;
		}

		public Object getValueAt(int row, int col) {
			try{
				Hashtable trapEvents =  (Hashtable)productTypes.get(getLabel(getSelectedProduct()));
				AlarmProfileEvent data = (AlarmProfileEvent)trapEvents.get(new Integer(row));
				if(col == COL_CUSTOM_DESC){
					if(data.getTrapFullDesc() == null)
						return "";
					else
						return data.getTrapFullDesc();
				} 
				else if(col == COL_CORRECT){
					return data.getCorrect(); 
				}else if(col == COL_SELECT)
					return data.getSelect(); 
			}catch(NullPointerException npe){
				npe.printStackTrace();
			}
			return new String("");
		}

		/**
		 * Edits change the cached event in place; stored trap data is rebuilt from those events
		 * only by setProductTrapData.
		 */
		public void setValueAt(Object value, int row, int col){
			try {
				Hashtable trapEvents =  (Hashtable)productTypes.get(getLabel(getSelectedProduct()));
				AlarmProfileEvent data = (AlarmProfileEvent)trapEvents.get(new Integer(row));
				if(col == COL_SELECT){					
					data.setSelect(value);
					// Unticking drops the trap from the stored data immediately and clears its
					// correction flag, swapping a corrected trap's ids and status back.
					if( ((Boolean)value).booleanValue() == false){
						alarmProfileInfo.removeAlarmTrapDataFromAlarmProfile(getLabel(getSelectedProduct()), data);
						if (data.getCorrect()){
							int tmpId = data.getTrapID();
							data.setTrapID(data.getTriggerTrapId());
							data.setTriggerTrapId(tmpId);
							data.setLoggingStatus(data.getLoggingStatus()==1?0:1);
						}
						data.setCorrect(new Boolean(false));
					}
				}
				else if(col == COL_CORRECT){
				   // Correction is applied only to selected rows. It swaps the trap and trigger
				   // ids and flips the logging status between 1 and 0, so 10/11 with status 1
				   // becomes 11/10 with status 0.
				   if (data.getSelect()){
					   data.setCorrect(value);
					   int tmpId = data.getTrapID();				   				   
					   int tmpLogStatus = data.getLoggingStatus();
					   data.setTrapID(data.getTriggerTrapId());//Swaping..
					   data.setTriggerTrapId(tmpId);
					   data.setLoggingStatus(tmpLogStatus==1?0:1);
				   }
				} else
					return;			
				// After any handled edit the row is repainted and the flasher, if any, is stopped
				// and the product panel's background reset.
				fireTableRowsUpdated(row,row);			
				if(flasher != null){
					flasher.stop();
					alarmProductPanel.setBackground(SystemColor.control);				
				}
			}catch(NullPointerException npe){
				npe.printStackTrace();
			}
		}
	}

	/**
	 * Removes the cached traps and stored trap data of each of the card's instances, then of the
	 * card itself.
	 */
	private void deleteCardFromProductTypeTable(Object deletedCard) {
		String deletedCardItem = getLabel(deletedCard);
		
		Card card = (Card)deletedCard;
		ArrayList listInstances = card.getCardInstanceList();
		for(int indexInstance = 0; indexInstance < card.getInstanceCount(); indexInstance++) {
			CardInstance cardInstance = (CardInstance)listInstances.get(indexInstance);
			String deletedInstanceItem = getLabel(cardInstance);
			if(productTypes.containsKey(deletedInstanceItem)) {
				removeTrapDataFromProfile(deletedInstanceItem);
				productTypes.remove(deletedInstanceItem);
			}
		}
		
		if(deletedCardItem != null) {
			if(productTypes.containsKey(deletedCardItem)){
				removeTrapDataFromProfile(deletedCardItem);
				productTypes.remove(deletedCardItem);
			}
		}

	}
	
	private void removeTrapDataFromProfile(String thisItem) {
		Vector trapDataFromProfile  = (Vector)(alarmProfileInfo.getAlarmTrapDataFromAlarmProfile()).get(thisItem);
		if(trapDataFromProfile != null)
			alarmProfileInfo.removeTrapDataForSelectedProduct(thisItem);			
	}

	private boolean isProductTypePresent(Object thisProduct) {
		if(productTypes.containsKey(getLabel(thisProduct)))
			return true;
		return false;
	}
	
	/**
	 * A frame removes all its cards and their instances before its own entry, a card removes
	 * itself and its instances, and an instance removes only itself. Once nothing is cached, the
	 * table and header are reset to their empty state.
	 */
	private void updateTableProductTypes(Object deletedProduct){
		if(deletedProduct instanceof Frame){
			Frame frame = (Frame)deletedProduct;
			//Update cards hash table
			ArrayList listCards = frame.getCardList();
			for(int indexCards = 0; indexCards < listCards.size(); indexCards++ ){
				Card deletedCard = (Card)listCards.get(indexCards);
				deleteCardFromProductTypeTable(deletedCard);
			}

			//Update frame hash table
			String deletedFrameItem = getLabel(deletedProduct);
			if(deletedFrameItem != null) {
				if(productTypes.containsKey(deletedFrameItem)){
					removeTrapDataFromProfile(deletedFrameItem);
					productTypes.remove(deletedFrameItem);
				}
			}
		}else if (deletedProduct instanceof Card){
			deleteCardFromProductTypeTable(deletedProduct);
		}else if(deletedProduct instanceof CardInstance){
			String deletedItem = getLabel(deletedProduct);
			if(productTypes.containsKey(deletedItem)) {
				removeTrapDataFromProfile(deletedItem);
				productTypes.remove(deletedItem);
			}
		} 
		//All HWs is deleted; refresh trap panel
		if(productTypes.isEmpty()) {
			initConfigModels();
			alarmProductDescriptionLabel.setText(strTitlePanel);
			repaint();
		}
	}
	
	/**
	 * Makes the added product the selected one, which loads its traps if they are not cached yet.
	 */
	public void notifyAlarmProductAdded(Profile profile, Object addedProduct) {
		if(mbDebug)
			System.out.println("AlarmProfileDetailsPanel - notifyAlarmProductAdded");
		setPresentProfile(profile);
		setNewSelection(addedProduct);
	}

	/**
	 * Removes cached and stored traps for the deleted hardware; the selected product is left as it
	 * was.
	 */
	public void notifyAlarmProductDeleted(Profile profile, Object deletedProduct) {
		if(mbDebug)
			System.out.println("AlarmProfileDetailsPanel - notifyAlarmProductDeleted");
		setPresentProfile(profile);
		updateTableProductTypes(deletedProduct);
	}

	public void notifyAlarmProductSelectionChanged(Object selectedProduct) {
		if(mbDebug)
			System.out.println("AlarmProfileDetailsPanel - notifyAlarmProductSelectionChanged selectedProduct - " + getLabel(selectedProduct));
		setNewSelection(selectedProduct);
	}

	/**
	 * Selection is set before the refresh so the new model reads the new product's traps; a load
	 * failure is logged and the table shows whatever is cached.
	 */
	private void setNewSelection(Object newSelectedProduct) {
		setSelectedProduct(newSelectedProduct);
		try {
			refreshAlarmTrapsPanel(newSelectedProduct);
		} catch (Exception ex) {
			logger.log(Level.INFO, "AlarmProfileDetailsPanel, Exception=" + ex.getMessage() + "" );
		}					
	}

	/**
	 * Unregisters from the hardware panel before destroying it, so no callbacks reach this panel's
	 * cleared state.
	 */
	public void destroy() {
		alarmProfileInfo.destroy();
		alarmList.removeAll();
		this.productTypes.clear();
		alarmHardwarePanel.removeAlarmProfileProductListener(this);
		alarmHardwarePanel.destroy();
	}

	public HardwareSelectPanel getAlarmHardwarePanel() {
		return alarmHardwarePanel;
	}

	public JPanel getAlarmProductPanel() {
		return alarmProductPanel;
	}
	
	/**
	 * The flasher is stopped by the next table edit.
	 */
	public void setFlasher(AutoConfigFlasher flasher) {
		this.flasher = flasher;
	}
}
