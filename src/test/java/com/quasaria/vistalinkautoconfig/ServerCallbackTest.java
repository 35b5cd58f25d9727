/*
 * Checks how the shared frame reacts to the RMI server's master and slave roles, and to the
 * server's shutdown. `slaveOf` drops the frame's connection and connects a second
 * `RMIServerConnector` as client type 4. The frame then logs in again and registers after it, as a
 * slave. Tests disconnect that connector in `finally`, after which the frame takes the master's
 * place again. Results are read from the frame's system log queue through `logged`. The shutdown
 * test runs `RMIServerStandIn` and this class's `main` in separate JVMs, so destroying the server
 * does not end the test JVM.
 */
package com.quasaria.vistalinkautoconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Date;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import com.quasaria.prod.dbmanager.ConnectionManager;
import com.quasaria.prod.serialized.rmi.RemoteClientRequest;
import com.quasaria.prod.util.RMIServerConnector;
import com.quasaria.prod.util.RMIServerStandIn;
import com.quasaria.vistalinkautoconfig.profilesGUI.dialogs.autoconfigsystemlog.LogMessage;

class ServerCallbackTest {

	/**
	 * An exact match on `getSystemInfo`; partial text does not count.
	 */
	private static boolean logged(VLAutoConfigFrame frame, String text) {
		return frame.autoConfigSystemLogQueue.getMessages().stream().anyMatch(message -> ((LogMessage) message).getSystemInfo().equals(text));
	}

	/**
	 * Another client that asks to be master, as a second program would, takes the master's place while the frame is
	 * away from the server; the frame registers again, now as a slave.
	 */
	private static RMIServerConnector slaveOf(VLAutoConfigFrame frame) throws Exception {
		RMIServerConnector master = new RMIServerConnector();
		// The frame must leave before the other connector connects, and log in again only after
		// it, so that it registers second.
		SwingUtilities.invokeAndWait(frame::shutdownRMIServerConnection);
		master.getRemoteClient().setClientType(4);
		master.connect();
		SwingUtilities.invokeAndWait(frame::handleLogin);
		return master;
	}

	@Test
	void aClientRegisteringAfterTheMasterIsASlaveWithoutTheSystemMenus() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		VLAutoConfigMenuBar menus = (VLAutoConfigMenuBar) frame.getJMenuBar();
		RMIServerConnector master = slaveOf(frame);
		try {
			// After `slaveOf` the application type is 3, and both system menus are disabled.
			assertEquals(3, frame.getApplicationType());
			assertFalse(menus.getSchedulerSystemMenu().isEnabled());
			assertFalse(menus.getAlarmEventSystemMenu().isEnabled());
		} finally {
			// Disconnecting in `finally` hands the master's place back to the frame even when an
			// assertion fails.
			master.disconnect();
		}
	}

	@Test
	void aSlaveShowsTheMastersRelayedNotificationsAndTheMasterDropsThem() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		RMIServerConnector master = slaveOf(frame);
		try {
			String shown = "shown " + System.nanoTime();
			// Request 31 carries a date, a source, the text and the integer 2, sent through the
			// server by the other client.
			RemoteClientRequest request = new RemoteClientRequest(31);
			request.add(new Date());
			request.add("Studio");
			request.add(shown);
			request.add(Integer.valueOf(2));
			master.getQuasariaRMIServer().sendServerRequest(request, true);
			// The slave logs the source and the text joined by a space.
			assertTrue(RunningProgram.waitFor(() -> logged(frame, "Studio " + shown), 5000));
		} finally {
			master.disconnect();
		}
		// Once the other client has gone, the frame is master again, and its own message must not
		// be logged back.
		String ignored = "ignored " + System.nanoTime();
		frame.sendMessageToRMIServer(new Date(), "Studio", ignored, 2);
		// Absence cannot be polled, so a fixed second is waited.
		Thread.sleep(1000);
		assertFalse(logged(frame, "Studio " + ignored));
	}

	@Test
	void whenTheMasterLeavesTheWaitingClientBecomesMaster() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		// Becoming a slave and then losing the master must return the frame to master, with its
		// title, log entry and enabled scheduler menu.
		slaveOf(frame).disconnect();
		assertEquals("Master - VistaLINK PRO Autoconfig System", frame.getTitle());
		assertTrue(RunningProgram.waitFor(() -> logged(frame, "Autoconfig system re-registered as the master"), 5000));
		assertTrue(((VLAutoConfigMenuBar) frame.getJMenuBar()).getSchedulerSystemMenu().isEnabled());
	}

	/** In its own JVM: starts the program, says so, then answers the next message box and prints its message. */
	public static void main(String[] args) throws Exception {
		// Started without `-dbdebug`.
		new VLAutoConfigMain(new String[0]);
		System.out.println("started");
		System.out.println("message=" + RunningProgram.answerMessage());
		// If the program has not exited itself after 20 s, exit code 3 fails the test's check for
		// 0.
		Thread.sleep(20000);
		System.exit(3);
	}

	@Test
	void stoppingTheServerShowsItsShutdownAndTheClientExits() throws Exception {
		File home = Files.createTempDirectory("vlautoconfig-shutdown").toFile();
		// The same `-D` port is passed to both JVMs after the one `java()` adds, so they reach
		// each other and not the tests' own server.
		String port = "-Dvlautoconfig.server.port=" + RunningProgram.freePort();
		Process server = RunningProgram.java(home, port, RMIServerStandIn.class.getName());
		BufferedReader serverOutput = new BufferedReader(new InputStreamReader(server.getInputStream()));
		// A null line means the server's output ended before it reported listening.
		for (String line = ""; !line.contains("listening"); line = serverOutput.readLine())
			assertNotNull(line);
		Process client = RunningProgram.java(home, port, ServerCallbackTest.class.getName());
		BufferedReader clientOutput = new BufferedReader(new InputStreamReader(client.getInputStream()));
		for (String line = ""; !line.equals("started"); line = clientOutput.readLine())
			assertNotNull(line);
		// The client is killed only after it reported "started", so it is connected when the
		// server goes away.
		server.destroy();
		// Reads until the client's output closes, which happens when it exits.
		String output = clientOutput.lines().collect(Collectors.joining("\n"));
		assertTrue(output.contains("message=The Quasaria VistaLINK PRO Server has shutdown. This client will now exit."), output);
		assertEquals(0, client.waitFor());
	}

	@Test
	void clearedAlarmLogReinitialisesTheRunningAlarmSystem() throws Exception {
		VLAutoConfigFrame frame = RunningProgram.frame();
		// The alarm system is started only if no trap dispatcher exists yet, and is stopped at the
		// end.
		if (frame.getAETrapDispatcher() == null)
			frame.startAlarmEventSystem();
		try (java.sql.Statement statement = ConnectionManager.getInstance().getConnection().createStatement()) {
			// A row is added, then after 1.5 s the table is emptied; the emptied trap log must
			// make the frame reinitialise its trap dispatcher within 5 s.
			statement.executeUpdate("INSERT INTO traplog (event_ip, event_textlabel, event_trapId) VALUES ('127.0.0.9', 'none', 0)");
			Thread.sleep(1500);
			statement.executeUpdate("DELETE FROM traplog");
		}
		assertTrue(RunningProgram.waitFor(() -> logged(frame, "Server Update Alarm DB - Reinitialize AETrapDispatcher"), 5000));
		frame.stopAlarmEventSystem();
	}
}
