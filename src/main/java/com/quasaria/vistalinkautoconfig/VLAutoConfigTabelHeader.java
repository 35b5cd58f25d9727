/*
 * Column definitions for the AutoConfig tables. Tag strings serve as column titles, arrays fix the
 * column order for each kind of table, and integer constants give indices and widths. An instance
 * pairs one title with a preferred pixel width. VLProfileLogTableModel builds a list of these from
 * one of the order arrays and reads szTitle and iPreferredWidth directly, as package-private
 * fields.
 */
package com.quasaria.vistalinkautoconfig;

public class VLAutoConfigTabelHeader {
	/**
	 * VLProfileLogTableModel's constructor takes one of these type names to choose between the
	 * running and queued column sets.
	 */
	public static final String TYPE_RUNNING_PANEL = "Running";
	public static final String TYPE_QUEUED_PANEL = "Queued";
	
	public static final String HEADER_TYPE_TAG = "Type";
	public static final String HEADER_NAME_TAG = "Profile";
	public static final String HEADER_DETAILS_TAG = "Configuration";

	public static final String HEADER_DVL_TAG = "Macro Name";
	public static final String HEADER_DATE_TAG = "Date";
	public static final String HEADER_START_TIME_TAG = "Start Time";
	public static final String HEADER_STOP_TIME_TAG  = "Stop Time";
	public static final String HEADER_DESC_CONFIG_TAG = "Desc";

    public static final String  HEADER_RUNNING_TIME_TAG = "Started";
    public static final String  HEADER_QUEUED_TIME_TAG = "Queued";
    public static final String  HEADER_DATE_TIME_TAG = "Date";
    public static final String  HEADER_DESCRIPTION_EVENT_TAG = "Event Details ";
    
	public static final String[] szDefaultLogSetup = { HEADER_TYPE_TAG,
														HEADER_NAME_TAG,
														HEADER_DATE_TAG,
														HEADER_START_TIME_TAG,
														HEADER_STOP_TIME_TAG,
														HEADER_DESC_CONFIG_TAG};
	
	/**
	 * Both status setups have two columns, profile first and time second. The model's getValueAt
	 * depends on this order: it returns the description for column 0 and the date for column 1.
	 */
	public static final String[] szStatusRunningPanelSetup = { HEADER_NAME_TAG, 
																HEADER_RUNNING_TIME_TAG};
	
	public static final String[] szStatusQueuedPanelSetup = { HEADER_NAME_TAG, 																
																HEADER_QUEUED_TIME_TAG};
	
    public static final String[] szAutoConfigGeneralLogSetup = { HEADER_DATE_TIME_TAG,
        HEADER_DESCRIPTION_EVENT_TAG};
    
	/**
	 * Each table has its own index numbering, so values repeat across the constants. For example,
	 * HEADER_DETAILS, HEADER_RUNNING_TIME and HEADER_QUEUED_TIME are all 2.
	 */
	public static final int HEADER_TYPE = 0;
	public static final int HEADER_TYPE_TAG_WIDTH = 10;
	
	public static final int HEADER_NAME = 1;
	public static final int HEADER_NAME_WIDTH = 2;

	public static final int HEADER_DETAILS = 2;
	public static final int HEADER_DVL = 3;
	public static final int HEADER_DVL_WIDTH = 20;
	public static final int HEADER_DETAILS_WIDTH = 20;

	public static final int HEADER_DATE = 3;
	public static final int HEADER_DATE_WIDTH = 20;
	
	public static final int HEADER_START_TIME = 4;
	public static final int HEADER_START_TIME_WIDTH = 20;
	
	public static final int HEADER_STOP_TIME  =5;
	public static final int HEADER_STOP_TIME_WIDTH = 20;
	
	public static final int HEADER_DESC_CONFIG  =6;
	public static final int HEADER_DESC_CONFIG_WIDTH = 10;
    
    public static final int HEADER_RUNNING_TIME = 2;
    public static final int HEADER_RUNNING_TIME_WIDTH = 30;
    
    public static final int HEADER_QUEUED_TIME = 2;
    public static final int HEADER_QUEUED_TIME_WIDTH = 30;
    
    public static final int HEADER_DATE_TIME = 0;
    public static final int HEADER_DATE_TIME_WIDTH = 40;
    
    public static final int HEADER_DESCRIPTION_EVENT = 1;
    public static final int HEADER_DESCRIPTION_EVENT_WIDTH = 220;
    
	/**
	 * initPreferredSizes later applies this as the column's width. The default of 0 is always
	 * replaced by the constructor argument.
	 */
	int iPreferredWidth = 0;
	String szTitle = null;
	
	public VLAutoConfigTabelHeader(String szLabel, int width){
		szTitle = szLabel;
		this.iPreferredWidth = width;
	}

}
