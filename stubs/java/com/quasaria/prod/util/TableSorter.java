/*
 * Stand-in for the framework's TableSorter: a model over another table model whose rows are shown
 * sorted by the column whose header was last clicked (a second click reverses the order).
 */
package com.quasaria.prod.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class TableSorter extends AbstractTableModel {
	private TableModel model;
	private List<Integer> indexes = new ArrayList<>();
	private int sortColumn = -1;
	private boolean ascending = true;

	public TableSorter(TableModel model) {
		this.model = model;
		model.addTableModelListener(e -> {
			reallocateIndexes();
			fireTableChanged(new TableModelEvent(this, 0, Integer.MAX_VALUE, e.getColumn()));
		});
		reallocateIndexes();
	}

	/** Rebuilds the row mapping after the wrapped model changed size, keeping the current sort. */
	public void reallocateIndexes() {
		indexes.clear();
		for (int row = 0; row < model.getRowCount(); row++)
			indexes.add(row);
		if (sortColumn >= 0) {
			Comparator<Integer> byColumn = Comparator.comparing(row -> String.valueOf(model.getValueAt(row, sortColumn)));
			indexes.sort(ascending ? byColumn : byColumn.reversed());
		}
	}

	/** The wrapped model's row shown at the given row, -1 for -1. */
	public int getModelIndex(int row) {
		return row < 0 ? row : indexes.get(row);
	}

	public void sortByColumn(int column) {
		ascending = column != sortColumn || !ascending;
		sortColumn = column;
		reallocateIndexes();
		fireTableDataChanged();
	}

	public void addMouseListenerToHeaderInTable(final JTable table) {
		table.getTableHeader().addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				int column = table.convertColumnIndexToModel(table.columnAtPoint(e.getPoint()));
				if (column >= 0)
					sortByColumn(column);
			}
		});
	}

	public int getRowCount() {
		return indexes.size();
	}

	public int getColumnCount() {
		return model.getColumnCount();
	}

	public String getColumnName(int column) {
		return model.getColumnName(column);
	}

	public Class getColumnClass(int column) {
		return model.getColumnClass(column);
	}

	public Object getValueAt(int row, int column) {
		return row < indexes.size() ? model.getValueAt(indexes.get(row), column) : null;
	}
}
