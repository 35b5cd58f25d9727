/*
 * Swing table model behind the Running and Queued profile lists. The constructor picks a
 * two-column header set by type, and rows are VLProfileLogInfo records kept in a Vector.
 * getValueAt maps column 0 to the "name (config)" text and column 1 to the formatted date.
 * addProfile appends a row, and removeProfile deletes the newest row whose name and config
 * match; both fire the matching table change event. removeAll fires none.
 */
package com.quasaria.vistalinkautoconfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumnModel;

public class VLProfileLogTableModel extends AbstractTableModel {
	public ArrayList headerArray = new ArrayList();
	private Vector mData = new Vector();
	private boolean mbDebug = false;

	/**
	 * An unmatched type leaves headerArray empty, which gives a zero-column table. The debug
	 * message prints only when mbDebug is true, and mbDebug is fixed at false.
	 */
	public VLProfileLogTableModel(String typeLogTableModel) {
		if(typeLogTableModel.equals(VLAutoConfigTabelHeader.TYPE_RUNNING_PANEL)){
			initHeaders(VLAutoConfigTabelHeader.szStatusRunningPanelSetup);
		}else if(typeLogTableModel.equals(VLAutoConfigTabelHeader.TYPE_QUEUED_PANEL)){
			initHeaders(VLAutoConfigTabelHeader.szStatusQueuedPanelSetup);
		}else if (mbDebug){
			System.out.println("VLProfileLogTableModel - error during extracting type of LogTableModel");
		}
	}
	
	public int getColumnCount() {
		return headerArray.size();
	}

	public String getColumnName(int col) {
		return ((VLAutoConfigTabelHeader) headerArray.get(col)).szTitle;
	}
	public Object getValueAt(int row, int col) {
		// A row past the end returns null instead of throwing, which covers a table asking for a
		// row after removeAll.
		if (row >= mData.size()) return null;
		VLProfileLogInfo profileLogInfo = (VLProfileLogInfo)mData.get(row);
		
		if(col == 0) return profileLogInfo.getProfileDescription();
		else if(col == 1) return profileLogInfo.getDate();
		return null;
	}
	
	public int getRowCount() {
		return mData.size();
	}
	
	/**
	 * The profile column gets width 37 and the time columns get 30 from the header constants. An
	 * unknown tag is reported and skipped, so the column count can be smaller than
	 * colsOrder.length.
	 */
	private void initHeaders(String[] colsOrder) {
		if(colsOrder == null) return;
		for (int iCol = 0; iCol < colsOrder.length; iCol++) {
			String szIdentifier = colsOrder[ iCol];
			if (szIdentifier.equals(VLAutoConfigTabelHeader.HEADER_NAME_TAG)) {
				headerArray.add(new VLAutoConfigTabelHeader(
						VLAutoConfigTabelHeader.HEADER_NAME_TAG,
						37));
			} else if (szIdentifier.equals(VLAutoConfigTabelHeader.HEADER_RUNNING_TIME_TAG)) {
			    headerArray.add(new VLAutoConfigTabelHeader(
		                VLAutoConfigTabelHeader.HEADER_RUNNING_TIME_TAG,
		                VLAutoConfigTabelHeader.HEADER_RUNNING_TIME_WIDTH));
			}else if (szIdentifier.equals(VLAutoConfigTabelHeader.HEADER_QUEUED_TIME_TAG)) {
                headerArray.add(new VLAutoConfigTabelHeader(
                        VLAutoConfigTabelHeader.HEADER_QUEUED_TIME_TAG,
                        VLAutoConfigTabelHeader.HEADER_QUEUED_TIME_WIDTH));
            } else {
			    System.out.println("initHeaders(), unknown column type");
			}
		}
	}
	
	/**
	 * Call this after the JTable has been built on this model. It reads headerArray at each index
	 * up to the table's column count.
	 */
	public void initPreferredSizes(JTable table) {
		TableColumnModel thisModel = table.getColumnModel();
		for (int iCol = 0; iCol < table.getModel().getColumnCount(); iCol++) {
			VLAutoConfigTabelHeader header = (VLAutoConfigTabelHeader) headerArray.get(iCol);
			if(header != null) {
				thisModel.getColumn(iCol).setPreferredWidth(header.iPreferredWidth);
			}
		}
	}
	
	public void addProfile(String szProfileName, Date date, String szProfileConfigFileName){
		VLProfileLogInfo profileLogInfo = new VLProfileLogInfo(szProfileName,date,szProfileConfigFileName);
		mData.add(profileLogInfo);
		fireTableRowsInserted(mData.size() - 1, mData.size() - 1);
	}

	
	public void removeProfile(String szProfileName, String szProfileConfigFileName){
		int iIndex = 123;
		// A row matches when both its name and its config equal the ones given.
		
		// The search runs from the end and stops at the first match, so when entries are
		// duplicated only the most recently added one is removed. If nothing matches, the data is
		// left unchanged.
		for (iIndex = mData.size() - 1; iIndex >= 0; iIndex--) {
			VLProfileLogInfo info = (VLProfileLogInfo)mData.get(iIndex);
			if (Objects.equals(szProfileName, info.getProfileName()) && Objects.equals(szProfileConfigFileName, info.getProfileDetails())) {
				mData.remove(iIndex);
				fireTableRowsDeleted(iIndex, iIndex);
				break;
			}
		}		
		if ((mbDebug) && (iIndex == 123)) {
			System.out.println("VLProfileLogTableModel(removeProfile()) - error during extracting type of LogTableModel; Time = " + Calendar.getInstance().getTime() + "; profile = " + szProfileName + ", " + szProfileConfigFileName);
		}				
	}
	
	public void removeAll(){
		mData.removeAllElements();
	}

}
