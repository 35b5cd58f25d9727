package com.quasaria.vistalinkautoconfig;

import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import com.quasaria.prod.dbmanager.ConnectionManager;
import com.quasaria.prod.model.acprofile.Profile;
import com.quasaria.prod.util.RMIServerStandIn;
import com.quasaria.vistalinkautoconfig.configdispatch.VLConfigElement;

/** The program started once for all tests, as main starts it, with a fresh home folder. */
final class RunningProgram {
	private static VLAutoConfigFrame frame;

	static synchronized VLAutoConfigFrame frame() throws Exception {
		if (frame == null) {
			server();
			System.setProperty("user.home", Files.createTempDirectory("vlautoconfig-home").toString());
			frame = (VLAutoConfigFrame) new VLAutoConfigMain(new String[] { "-dbdebug" }).getBaseFrame();
		}
		return frame;
	}

	static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** The server stand-in of the tests, started once in this JVM on a free port; every client the tests start reaches it over RMI. */
	static synchronized void server() throws Exception {
		if (System.getProperty("vlautoconfig.server.port") == null) {
			System.setProperty("vlautoconfig.server.port", String.valueOf(freePort()));
			RMIServerStandIn.start();
		}
	}

	/** A main class of the test class path in its own JVM with the home folder given, reaching the tests' server unless the arguments name another port. */
	static Process java(File home, String... arguments) throws Exception {
		server();
		List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + home,
				"-Dvlautoconfig.server.port=" + System.getProperty("vlautoconfig.server.port"), "-cp", System.getProperty("java.class.path")));
		command.addAll(List.of(arguments));
		return new ProcessBuilder(command).redirectErrorStream(true).start();
	}

	/** The popup the tree shows on a right click on the first path's row with all paths selected, as its mouse listener builds it. */
	static JPopupMenu popup(VLAutoConfigFrame frame, TreePath... paths) throws Exception {
		JTree tree = frame.getTree();
		SwingUtilities.invokeAndWait(() -> {
			tree.setSelectionPaths(paths);
			Rectangle row = tree.getPathBounds(paths[0]);
			MouseEvent click = new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, 0, 0, row.x + 5, row.y + 5, 1, true, MouseEvent.BUTTON3);
			for (MouseListener listener : tree.getMouseListeners())
				if (listener instanceof VLAutoConfigTreeMouseListener)
					listener.mousePressed(click);
		});
		for (Window window : Window.getWindows())
			for (Component popup : find(window, JPopupMenu.class))
				if (popup.isShowing())
					return (JPopupMenu) popup;
		return null;
	}

	/** Clicks the item later, on the event thread, so that a modal dialog it opens does not block. */
	static void click(AbstractButton button) {
		SwingUtilities.invokeLater(button::doClick);
	}

	static JMenuItem item(MenuElement menu, String text) {
		for (MenuElement element : menu.getSubElements()) {
			if (element instanceof JMenuItem && ((JMenuItem) element).getText().trim().equals(text))
				return (JMenuItem) element;
			JMenuItem found = item(element, text);
			if (found != null)
				return found;
		}
		return null;
	}

	static <T extends Component> List<T> find(Container container, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component child : container instanceof JMenu ? ((JMenu) container).getMenuComponents() : container.getComponents()) {
			if (type.isInstance(child))
				found.add(type.cast(child));
			if (child instanceof Container)
				found.addAll(find((Container) child, type));
		}
		return found;
	}

	static AbstractButton button(Container container, String text) {
		for (AbstractButton button : find(container, AbstractButton.class))
			if (text.equals(button.getText() == null ? null : button.getText().trim()))
				return button;
		return null;
	}

	static <T extends Window> T window(Class<T> type) throws Exception {
		for (int i = 0; i < 50; i++) {
			for (Window window : Window.getWindows())
				if (type.isInstance(window) && window.isShowing())
					return type.cast(window);
			Thread.sleep(100);
		}
		return null;
	}

	/** Presses the button and answers the message box it brings up with its first option; returns the message. */
	static String pressAndReadMessage(AbstractButton button) throws Exception {
		click(button);
		return answerMessage();
	}

	/** Answers the message box showing, or the next within five seconds, with its first option; returns the message. */
	static String answerMessage() throws Exception {
		for (int i = 0; i < 50; i++) {
			for (Window window : Window.getWindows())
				for (JOptionPane pane : find(window, JOptionPane.class))
					if (pane.isShowing()) {
						String message = String.valueOf(pane.getMessage());
						SwingUtilities.invokeAndWait(() -> find(pane, JButton.class).get(0).doClick());
						return message;
					}
			Thread.sleep(100);
		}
		return null;
	}

	/** Picks the Save item of the window's menu bar and answers its file dialog with a new file; returns that file's text. */
	static String saveThroughFileDialog(Container window) throws Exception {
		click(item(find(window, JMenuBar.class).get(0), "Save"));
		FileDialog fileDialog = window(FileDialog.class);
		File directory = Files.createTempDirectory("vlautoconfig-save").toFile();
		SwingUtilities.invokeLater(() -> {
			fileDialog.setDirectory(directory.getPath());
			fileDialog.setFile("log.txt");
			fileDialog.setVisible(false);
		});
		File saved = new File(directory, "log.txt");
		waitFor(() -> saved.length() > 0, 5000);
		return new String(Files.readAllBytes(saved.toPath()));
	}

	static TreePath containerPath(VLAutoConfigFrame frame, String name) {
		TreeModel model = frame.getTree().getModel();
		for (int i = 0; i < model.getChildCount(model.getRoot()); i++)
			if (model.getChild(model.getRoot(), i).toString().equals(name))
				return new TreePath(new Object[] { model.getRoot(), model.getChild(model.getRoot(), i) });
		return null;
	}

	static Profile profile(String name, int type, String configurationName) {
		Profile profile = new Profile(name + " " + System.nanoTime(), type);
		profile.setProfileConfigurationName(configurationName);
		return profile;
	}

	/** The first column of the query's first row, null when there is none. */
	static Object query(String sql, Object... parameters) throws Exception {
		Connection connection = ConnectionManager.getInstance().getConnection();
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < parameters.length; i++)
				statement.setObject(i + 1, parameters[i]);
			try (ResultSet result = statement.executeQuery()) {
				return result.next() ? result.getObject(1) : null;
			}
		}
	}

	static int loggedRuns(Profile profile) throws Exception {
		return ((Number) query("SELECT COUNT(*) FROM autoconfig_profiles_load_info WHERE profileName = ? AND event_timestamp IS NOT NULL",
				profile.getName())).intValue();
	}

	/** Hands the profile to the frame's config dispatcher and waits for its run in the load log. */
	static boolean runAndWait(VLAutoConfigFrame frame, Profile profile) throws Exception {
		frame.getConfigDispatcher().configEventCreated(1, new VLConfigElement(profile,
				frame.getConfigurationForProfile(profile.getProfileConfigurationName())));
		return waitFor(() -> loggedRuns(profile) == 1, 20000);
	}

	static String runLog(Profile profile) throws Exception {
		return (String) query("SELECT CONVERT(profileConfigLog USING utf8) FROM autoconfig_profiles_load_info WHERE profileName = ?",
				profile.getName());
	}

	static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			if (condition.call())
				return true;
			Thread.sleep(200);
		}
		return condition.call();
	}
}
