/*
 * Table model for the general log, where each row is a LogMessage held in the public data Vector
 * and shown as its time string and system info. Columns come from a list of header identifiers
 * turned into header objects that carry a title and preferred width. initPreferredSizes applies
 * those widths to a JTable and installs one renderer that colours each row by the message's info
 * type. Rows are added through the public Vector; clearTable empties it and notifies listeners.
 */
package com.quasaria.vistalinkautoconfig;

import com.quasaria.vistalinkautoconfig.profilesGUI.dialogs.autoconfigsystemlog.LogMessage;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

public class VLAutoConfigGeneralLogTableModel extends AbstractTableModel
{
	/**
	 * Header objects in column order; its size is the column count.
	 */
	public ArrayList headerArray;
	/**
	 * LogMessage rows, indexed by row number in getValueAt and in the renderer.
	 */
	public Vector data;
	public static final Color ACTION_LOADING_COLOR = new Color(228, 228, 228);
	public static final Color ACTION_STARTED_COLOR = new Color(179, 254, 165);
	public static final Color ACTION_COMPLETED_COLOR = new Color(254, 165, 179);
	public static final Color ACTION_ERROR_COLOR = new Color(252, 219, 152);
	/**
	 * Used only by the renderer, for info type 7.
	 */
	private static final Color ACTION_NOTIFY_COLOR = new Color(147, 201, 255);

	public VLAutoConfigGeneralLogTableModel()
	{
		headerArray = new ArrayList();
		data = new Vector();
		initHeaders(VLAutoConfigTabelHeader.szAutoConfigGeneralLogSetup);
	}

	public int getColumnCount()
	{
		return headerArray.size();
	}

	public String getColumnName(int col)
	{
		return ((VLAutoConfigTabelHeader)headerArray.get(col)).szTitle;
	}

	/**
	 * Rows out of range and columns other than 0 and 1 return an empty string instead of throwing.
	 */
	public Object getValueAt(int row, int col)
	{
		if (row < 0 || row >= getRowCount())
			return "";
		LogMessage mRrow = (LogMessage)data.elementAt(row);
		switch (col)
		{
		case VLAutoConfigTabelHeader.HEADER_DATE_TIME:
			return mRrow.getTimeString();

		case VLAutoConfigTabelHeader.HEADER_DESCRIPTION_EVENT:
			return mRrow.getSystemInfo();
		}
		return "";
	}

	public int getRowCount()
	{
		return data.size();
	}

	/**
	 * Only "Date" (width 40) and "Event Details " (width 220, trailing space included) are
	 * recognised. Any other identifier is skipped with a message, so the column count can be less
	 * than the list length. A null list leaves no columns.
	 */
	private void initHeaders(String colsOrder[])
	{
		if (colsOrder == null)
			return;
		for (int iCol = 0; iCol < colsOrder.length; iCol++)
		{
			String szIdentifier = colsOrder[iCol];
			if (szIdentifier.equals(VLAutoConfigTabelHeader.HEADER_DATE_TIME_TAG))
			{
				headerArray.add(new VLAutoConfigTabelHeader(VLAutoConfigTabelHeader.HEADER_DATE_TIME_TAG, VLAutoConfigTabelHeader.HEADER_DATE_TIME_WIDTH));
				continue;
			}
			if (szIdentifier.equals(VLAutoConfigTabelHeader.HEADER_DESCRIPTION_EVENT_TAG))
			{
				headerArray.add(new VLAutoConfigTabelHeader(VLAutoConfigTabelHeader.HEADER_DESCRIPTION_EVENT_TAG, VLAutoConfigTabelHeader.HEADER_DESCRIPTION_EVENT_WIDTH));
				continue;
			}
			System.out.println("initHeaders(), unknown column type");
		}

	}

	public void initPreferredSizes(JTable table)
	{
		// One renderer instance is shared by all columns, so every cell of a row gets the same
		// colours, taken from the LogMessage at the row index it is given.
		DefaultTableCellRenderer aCellRenderer = new DefaultTableCellRenderer() {

			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
			{
				// The colours of the last row drawn are cleared first, so the superclass call
				// takes the table's own colours, and a selected row keeps its highlight.
				setBackground(null);
				setForeground(null);
				Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
				if (isSelected)
					return c;
				LogMessage aEntry = (LogMessage)data.get(row);
				// Type 3 is white, 7 notify, 4 started, 5 completed and 6 error; for other types
				// the colours stay as set by the superclass call.
				if (aEntry.getSystemInfoType() == 3)
				{
					setBackground(Color.white);
					setForeground(Color.black);
				} else
				if (aEntry.getSystemInfoType() == 7)
				{
					setBackground(VLAutoConfigGeneralLogTableModel.ACTION_NOTIFY_COLOR);
					setForeground(Color.black);
				} else
				if (aEntry.getSystemInfoType() == 4)
				{
					setBackground(VLAutoConfigGeneralLogTableModel.ACTION_STARTED_COLOR);
					setForeground(Color.black);
				} else
				if (aEntry.getSystemInfoType() == 5)
				{
					setBackground(VLAutoConfigGeneralLogTableModel.ACTION_COMPLETED_COLOR);
					setForeground(Color.black);
				} else
				if (aEntry.getSystemInfoType() == 6)
				{
					setBackground(VLAutoConfigGeneralLogTableModel.ACTION_ERROR_COLOR);
					setForeground(Color.black);
				}
				return c;
			}

		};

		TableColumnModel thisModel = table.getColumnModel();
		// The count comes from the table's model but indexes headerArray, so the table must have
		// no more columns than this model has headers.
		for (int iCol = 0; iCol < table.getModel().getColumnCount(); iCol++)
		{
			VLAutoConfigTabelHeader header = (VLAutoConfigTabelHeader)headerArray.get(iCol);
			if (header != null)
				thisModel.getColumn(iCol).setPreferredWidth(header.iPreferredWidth);
			thisModel.getColumn(iCol).setCellRenderer(aCellRenderer);
		}

	}

	public void clearTable()
	{
		data.removeAllElements();
		// Fired so attached tables drop their rows and repaint.
		fireTableDataChanged();
	}

}
