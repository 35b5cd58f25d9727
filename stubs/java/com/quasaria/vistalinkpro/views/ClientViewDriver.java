/*
 * Stand-in for the framework's ClientViewDriver: written from the autoconfig client's callers.
 * Opens views by type in the frame's view pane, keeps the open ones per type and has the frame
 * show or hide its view pane as views open and close. Of the
 * framework's views only the calendar (type 4) is opened here.
 */
package com.quasaria.vistalinkpro.views;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import com.quasaria.vistalinkpro.VLBaseFrame;

public class ClientViewDriver {
	public static final int CALENDAR_VIEW = 4;
	private VLBaseFrame frame;
	private Map<Integer, ViewManager> viewManagers = new HashMap<>();

	public static class ViewManager {
		private Vector views = new Vector();

		public Vector getAllViews() {
			return views;
		}
	}

	public ClientViewDriver(VLBaseFrame frame) {
		this.frame = frame;
	}

	public ViewManager getViewManager(int viewType) {
		return viewManagers.computeIfAbsent(viewType, type -> new ViewManager());
	}

	public void execute(int viewType) {
		if (viewType != CALENDAR_VIEW)
			return;
		final View view = new CalendarView(frame.getMasterManager().getProfileManager());
		getViewManager(viewType).getAllViews().add(view);
		view.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosed(InternalFrameEvent e) {
				getViewManager(view.getViewType()).getAllViews().remove(view);
				frame.updateSystemSlider();
			}
		});
		view.setDefaultCloseOperation(View.DISPOSE_ON_CLOSE);
		view.setSize(640, 420);
		frame.getViewDesktopPane().add(view);
		view.setVisible(true);
		frame.updateSystemSlider();
	}

	public ArrayList getOpenViewTypes() {
		ArrayList types = new ArrayList();
		for (Map.Entry<Integer, ViewManager> entry : viewManagers.entrySet())
			if (!entry.getValue().getAllViews().isEmpty())
				types.add(entry.getKey());
		return types;
	}
}
