package com.quasaria.vistalinkautoconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Date;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.quasaria.prod.dbmanager.ConnectionManager;
import com.quasaria.prod.interfaces.RemoteClientCallbackInt;
import com.quasaria.vistalinkautoconfig.profilesGUI.dialogs.autoconfigsystemlog.LogMessage;

class ServerCallbackTest {

	private static boolean logged(VLAutoConfigFrame frame, String text) {
		return frame.autoConfigSystemLogQueue.getMessages().stream().anyMatch(message -> ((LogMessage) message).getSystemInfo().equals(text));
	}

	@Test
	void slaveShowsRelayedNotificationsAndMasterRunsTheSystems() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		VLAutoConfigMenuBar menus = (VLAutoConfigMenuBar) frame.getJMenuBar();
		RemoteClientCallbackInt client = frame.getMasterManager().getRMIServerConnector().getRemoteClient();
		String name = client.getRemoteClientName();
		try {
			SwingUtilities.invokeAndWait(() -> client.updateClientState(name, 3));
			assertEquals(3, frame.getApplicationType());
			assertFalse(menus.getSchedulerSystemMenu().isEnabled());
			String shown = "shown " + System.nanoTime();
			frame.sendMessageToRMIServer(new Date(), "Studio", shown, 2);
			assertTrue(RunningProgram.waitFor(() -> logged(frame, "Studio " + shown), 5000));
		} finally {
			SwingUtilities.invokeAndWait(() -> client.updateClientState(name, 4));
		}
		assertEquals("Master - VistaLINK PRO Autoconfig System", frame.getTitle());
		assertTrue(menus.getSchedulerSystemMenu().isEnabled());
		String ignored = "ignored " + System.nanoTime();
		frame.sendMessageToRMIServer(new Date(), "Studio", ignored, 2);
		Thread.sleep(1000);
		assertFalse(logged(frame, "Studio " + ignored));
	}

	@Test
	void clearedAlarmLogReinitialisesTheRunningAlarmSystem() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		if (frame.getAETrapDispatcher() == null)
			frame.startAlarmEventSystem();
		try (java.sql.Statement statement = ConnectionManager.getInstance().getConnection().createStatement()) {
			statement.executeUpdate("INSERT INTO traplog (event_ip, event_textlabel, event_trapId) VALUES ('127.0.0.9', 'none', 0)");
			Thread.sleep(1500);
			statement.executeUpdate("DELETE FROM traplog");
		}
		assertTrue(RunningProgram.waitFor(() -> logged(frame, "Server Update Alarm DB - Reinitialize AETrapDispatcher"), 5000));
		frame.stopAlarmEventSystem();
	}
}
