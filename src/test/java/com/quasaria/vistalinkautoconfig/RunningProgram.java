package com.quasaria.vistalinkautoconfig;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.concurrent.Callable;

import com.quasaria.prod.dbmanager.ConnectionManager;
import com.quasaria.prod.model.acprofile.Profile;

/** The program started once for all tests, as main starts it, with a fresh home folder. */
final class RunningProgram {
	private static VLAutoConfigFrame frame;

	static synchronized VLAutoConfigFrame frame() throws Exception {
		if (frame == null) {
			System.setProperty("user.home", Files.createTempDirectory("vlautoconfig-home").toString());
			frame = (VLAutoConfigFrame) new VLAutoConfigMain(new String[0]).getBaseFrame();
		}
		return frame;
	}

	static Profile profile(String name, int type, String configurationName) {
		Profile profile = new Profile(name + " " + System.nanoTime(), type);
		profile.setProfileConfigurationName(configurationName);
		return profile;
	}

	static int queryInt(String sql, Object... parameters) throws Exception {
		Connection connection = ConnectionManager.getInstance().getConnection();
		try (PreparedStatement statement = connection.prepareStatement(sql)) {
			for (int i = 0; i < parameters.length; i++)
				statement.setObject(i + 1, parameters[i]);
			try (ResultSet result = statement.executeQuery()) {
				return result.next() ? result.getInt(1) : 0;
			}
		}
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
