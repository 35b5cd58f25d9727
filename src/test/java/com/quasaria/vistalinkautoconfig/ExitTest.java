/*
 * Checks that a vertical split chosen in the running program survives File > Exit and a new start.
 * The test runs main twice through RunningProgram.java with the same temporary directory: first
 * with "exit", then with "print", and it reads the orientation the second run prints.
 */
package com.quasaria.vistalinkautoconfig;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ExitTest {

	/** In its own JVM: starts the program; "exit" switches to vertical and exits through File > Exit, "print" prints the split. */
	public static void main(String[] args) throws Exception {
		VLAutoConfigFrame frame = (VLAutoConfigFrame) new VLAutoConfigMain(new String[0]).getBaseFrame();
		if (args[0].equals("exit")) {
			// invokeAndWait makes sure the switch to vertical is done before Exit is queued. Exit
			// uses invokeLater, so main does not block while the program shuts down.
			SwingUtilities.invokeAndWait(() -> RunningProgram.item(frame.getJMenuBar(), "Vertical").doClick());
			SwingUtilities.invokeLater(() -> RunningProgram.item(frame.getJMenuBar(), "Exit").doClick());
			// If Exit does not end the JVM within 20 seconds, main goes on to System.exit(3), and
			// the test's check for exit code 0 fails.
			Thread.sleep(20000);
		}
		System.out.println("split=" + frame.schedulerSplitPanel.getOrientation());
		System.exit(3);
	}

	@Test
	void exitSavesTheSettingsAndTheNextStartRestoresThem() throws Exception {
		File home = Files.createTempDirectory("vlautoconfig-exit").toFile();
		Process exit = RunningProgram.java(home, ExitTest.class.getName(), "exit");
		// The first run's output is read and thrown away, so the child never waits on a full
		// output pipe.
		exit.getInputStream().transferTo(java.io.OutputStream.nullOutputStream());
		assertEquals(0, exit.waitFor());
		Process restart = RunningProgram.java(home, ExitTest.class.getName(), "print");
		String output = new String(restart.getInputStream().readAllBytes());
		restart.waitFor();
		// The whole output is the failure message, so a missing "split=" line shows what the
		// restart printed instead.
		assertTrue(output.contains("split=" + JSplitPane.VERTICAL_SPLIT), output);
	}
}
