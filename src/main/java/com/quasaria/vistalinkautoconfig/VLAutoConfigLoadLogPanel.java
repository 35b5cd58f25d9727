/*
 * Panel for the profile load log: a sortable table whose model, VLAutoConfigLoadLogTableModel, is
 * wrapped in a TableSorter, with a read-only text area and its scroll pane built beside it. As a
 * config dispatch listener it passes profile actions and config action text to the model.
 * updateView pulls a full data set from the frame's log manager on the event queue, while
 * tableChanged adds one event. Both hold the model's lock while they change it. A double-click on
 * a row opens a dialog with that load's details read from the database.
 */
package com.quasaria.vistalinkautoconfig;

import com.quasaria.prod.gui.DialogPacker;
import com.quasaria.prod.util.TableSorter;
import com.quasaria.vistalinkautoconfig.configdispatch.VLConfigDispatchListenerInterface;
import com.quasaria.vistalinkautoconfig.configdispatch.VLConfigElement;
import com.quasaria.vistalinkautoconfig.configprofilelog.LogDataSet;
import com.quasaria.vistalinkautoconfig.configprofilelog.LogEvent;
import com.quasaria.vistalinkautoconfig.profilesGUI.dialogs.autoconfigprofileconfiglog.AutoConfigProfileConfigLogDialog;

import java.awt.BorderLayout;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.lang.reflect.InvocationTargetException;
import java.sql.Time;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class VLAutoConfigLoadLogPanel extends JPanel implements MouseListener, VLConfigDispatchListenerInterface
{
	/**
	 * Returned by getMaxRecordCount; the constructor and jbInit leave it at the int default of 0.
	 */
	private int maxRecordsLogPanel;
	private VLAutoConfigFrame frame;
	private BorderLayout logBorderLayout;
	private JPanel autoConfigProfilePanel;
	private JLabel autoConfigLogInfoLabel;
	private JScrollPane autoConfigLogTableScrollPane;
	private JTable autoConfigLogTable;
	private TableSorter autoConfigLogTableSorter;
	private JPanel autoConfigLoadLogPane;
	private JScrollPane configOutputScrollPane;
	private JTextArea configOutputTextArea;
	private JLabel configOutputInfoLabel;
	private JPanel configOutputPanel;
	private VLAutoConfigLoadLogTableModel autoConfigLogTableModel;

	public VLAutoConfigLoadLogPanel(VLAutoConfigFrame frame)
	{
		logBorderLayout = new BorderLayout();
		autoConfigLoadLogPane = new JPanel();
		// Set to null before jbInit, so the later null check passes only if jbInit got as far as
		// creating the model.
		autoConfigLogTableModel = null;
		this.frame = frame;
		try
		{
			jbInit();
		}
		catch(Exception e)
		{
			// Errors from building the components are printed and construction goes on.
			e.printStackTrace();
		}
		autoConfigLogTable.addMouseListener(this);
		if(autoConfigLogTableModel != null)
			autoConfigLogTableModel.initPreferredSizes(autoConfigLogTable);
	}

	/**
	 * invokeAndWait makes the caller wait until the text is appended on the event thread. An
	 * interrupt is ignored, and other failures are printed.
	 */
	public void appendLogTextArea(String szAppendText)
	{
		try
		{
			SwingUtilities.invokeAndWait(new Runnable() {

				public void run()
				{
					configOutputTextArea.append(szAppendText);
				}
			});
		}
		catch(InterruptedException iex) { }
		catch(InvocationTargetException itex)
		{
			System.out.println("VLAutoConfigLoadLogPanel - invocation target exception on swing util call to append text area: " + itex.getMessage());
		}
		catch(Exception ex)
		{
			System.out.println("VLAutoConfigLoadLogPanel - unknown exception on swing util call to append text area: " + ex.getMessage());
		}
	}

	public void clearLogTextArea()
	{
		try
		{
			SwingUtilities.invokeAndWait(new Runnable() {

				public void run()
				{
					configOutputTextArea.setText("");
				}
			});
		}
		catch(InterruptedException iex) { }
		catch(InvocationTargetException itex)
		{
			System.out.println("VLAutoConfigLoadLogPanel - invocation target exception on swing util call to clear text area: " + itex.getMessage());
		}
		catch(Exception ex)
		{
			System.out.println("VLAutoConfigLoadLogPanel - unknown exception on swing util call to clear text area: " + ex.getMessage());
		}
	}

	/**
	 * The vertical bar goes to its maximum so the newest text is in view, and the horizontal bar
	 * goes to its minimum so line starts are shown.
	 */
	public void setScrollToMaximum()
	{
		try
		{
			SwingUtilities.invokeAndWait(new Runnable() {

				public void run()
				{
					configOutputScrollPane.getVerticalScrollBar().setValue(configOutputScrollPane.getVerticalScrollBar().getMaximum());
					configOutputScrollPane.getHorizontalScrollBar().setValue(configOutputScrollPane.getHorizontalScrollBar().getMinimum());
				}
			});
		}
		catch(InterruptedException iex) { }
		catch(InvocationTargetException itex)
		{
			System.out.println("VLAutoConfigLoadLogPanel - invocation target exception on swing util call to update scroll bars: " + itex.getMessage());
		}
		catch(Exception ex)
		{
			System.out.println("VLAutoConfigLoadLogPanel - unknown exception on swing util call to update scroll bars: " + ex.getMessage());
		}
	}

	/**
	 * The table reads its model through the sorter, and header clicks are routed to the sorter for
	 * sorting. Only the table panel is added to this panel.
	 */
	private void jbInit()
		throws Exception
	{
		setLayout(logBorderLayout);
		autoConfigLogInfoLabel = new JLabel(" Profiles Log");
		autoConfigLogTableModel = new VLAutoConfigLoadLogTableModel(frame.getConfigProfileLogManager());
		autoConfigLogTableSorter = new TableSorter(autoConfigLogTableModel);
		autoConfigLogTable = new JTable(autoConfigLogTableSorter);
		autoConfigLogTableSorter.addMouseListenerToHeaderInTable(autoConfigLogTable);
		autoConfigLogTableScrollPane = new JScrollPane(autoConfigLogTable);
		autoConfigProfilePanel = new JPanel();
		autoConfigProfilePanel.setLayout(new BorderLayout());
		autoConfigProfilePanel.setBorder(BorderFactory.createEmptyBorder());
		autoConfigProfilePanel.add(autoConfigLogInfoLabel, BorderLayout.NORTH);
		autoConfigProfilePanel.add(autoConfigLogTableScrollPane, BorderLayout.CENTER);
		configOutputInfoLabel = new JLabel(" Active profile configuration load information");
		configOutputTextArea = new JTextArea();
		configOutputTextArea.setEditable(false);
		configOutputScrollPane = new JScrollPane(configOutputTextArea);
		configOutputPanel = new JPanel();
		configOutputPanel.setLayout(new BorderLayout());
		configOutputPanel.add(configOutputInfoLabel, BorderLayout.NORTH);
		configOutputPanel.add(configOutputScrollPane, BorderLayout.CENTER);
		autoConfigLoadLogPane.setLayout(new BorderLayout());
		autoConfigLoadLogPane.add(autoConfigProfilePanel, BorderLayout.CENTER);
		add(autoConfigLoadLogPane, BorderLayout.CENTER);
	}

	public VLConfigDispatchListenerInterface getConfigDispatcherListener()
	{
		return this;
	}

	/**
	 * Action 0 is ignored; any other action is recorded with its config element and date.
	 */
	public void profileAction(int iProfileAction, VLConfigElement configElement, Date dateAction)
	{
		if (iProfileAction == PROFILE_QUEUED)
			return;
		autoConfigLogTableModel.addProfileActionToLog(iProfileAction, configElement, dateAction);
	}

	/**
	 * Only the profile name and action text are passed on; the action code and profile type are
	 * not used.
	 */
	public void configAction(int iConfigAction, int iProfileType, String szProfileName, String szAction)
	{
		autoConfigLogTableModel.appendToConfigLoadLogBuffer(szProfileName, szAction);
	}

	/**
	 * Progress updates are ignored by this panel.
	 */
	public void configProgressUpdate(int iProgressType, int iProfileType, String szProfileName, int iProgressValue, String szProfileKey)
	{
	}

	public int getMaxRecordCount()
	{
		return maxRecordsLogPanel;
	}

	/**
	 * The fetch and update run later on the event queue. The model's lock is held so they cannot
	 * interleave with tableChanged, which locks the same model.
	 */
	public void updateView()
	{
		EventQueue.invokeLater(new Runnable() {

			public void run()
			{
				try
				{
					synchronized(getMyModel())
					{
						LogDataSet logDataSet = frame.getConfigProfileLogManager().updateView();
						viewUpdated(logDataSet);
					}
				}
				catch(Exception e)
				{
					System.out.println("VLAutoConfigLoadLogPanel:updateView(): exception=" + e.getMessage());
				}
			}
		});
	}

	/**
	 * Synchronized on the panel, in addition to the model lock its caller holds.
	 */
	private synchronized void viewUpdated(LogDataSet logDataSet)
	{
		try
		{
			// An empty data set with an empty table needs no update, so the refresh is skipped.
			// Otherwise the model takes the new data set and the table is told all data changed.
			if (logDataSet.getSize() == 0 && getMyModel().getRowCount() == 0)
				return;
			VLAutoConfigLoadLogTableModel myModel = getMyModel();
			myModel.update(logDataSet);
			myModel.fireTableDataChanged();
		}
		catch (Exception e)
		{
			System.out.println("VLAutoConfigLoadLogPanel: viewUpdated() Error updating view: " + e.toString());
		}
	}

	public VLAutoConfigLoadLogTableModel getMyModel()
	{
		return autoConfigLogTableModel;
	}

	/**
	 * Adds one profile's event as a row. The sorter's indexes are rebuilt after the row is added
	 * and before the change is fired, all under the model lock.
	 */
	public void tableChanged(String szProfileName, LogEvent logEvent)
	{
		synchronized(getMyModel())
		{
			getMyModel().addProfile(szProfileName, logEvent);
			((TableSorter)autoConfigLogTable.getModel()).reallocateIndexes();
			getMyModel().fireTableDataChanged();
		}
	}

	public void mouseClicked(MouseEvent e)
	{
		if(e.getClickCount() == 2)
		{
			// -1 means no row is selected, so nothing opens. The table shows the rows through the
			// sorter, so the selected row is mapped back to the model's row.
			int selectedIndex = autoConfigLogTableSorter.getModelIndex(autoConfigLogTable.getSelectedRow());
			if(selectedIndex != -1)
			{
				// Column 1 of the model holds the profile name. Together with the row's start time
				// it selects which load record is read from the database.
				String profileName = (String)autoConfigLogTableModel.getValueAt(selectedIndex, 1);
				Time selectedRowStartTime = autoConfigLogTableModel.getLogSelectedRow(selectedIndex).getTimeStart();
				AutoConfigProfileConfigLogDialog profileConfigLogDialog = new AutoConfigProfileConfigLogDialog(frame, frame.getConfigProfileLogManager().getConfigProfileLoadInfoFromDB(profileName, selectedRowStartTime), profileName);
				DialogPacker.packDialogAndSetVisible(profileConfigLogDialog, frame);
				// The dialog is disposed as soon as packDialogAndSetVisible returns.
				profileConfigLogDialog.dispose();
			}
		}
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
	}

	public void mousePressed(MouseEvent e)
	{
	}

	public void mouseReleased(MouseEvent e)
	{
	}
}
