/*
 * Stand-in for the framework's ConnectionManager: written from the autoconfig client's callers.
 * One shared JDBC connection to MariaDB, opened on first use and reopened when it has gone bad.
 * Settings come from system properties vlautoconfig.db.host/port/name/user/password, else the
 * environment (VLAUTOCONFIG_DB_HOST, ...), else 127.0.0.1:3306, database/user/password autoconfig.
 */
package com.quasaria.prod.dbmanager;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class ConnectionManager {

	private static ConnectionManager instance;

	private Connection connection;

	public static synchronized ConnectionManager getInstance() {
		if (instance == null)
			instance = new ConnectionManager();
		return instance;
	}

	/** A Sql object running its statements on the shared connection. */
	public Sql getSqlConnObject() {
		return new Sql(this);
	}

	static String setting(String key, String def) {
		String v = System.getProperty("vlautoconfig.db." + key);
		if (v == null || v.isEmpty())
			v = System.getenv("VLAUTOCONFIG_DB_" + key.toUpperCase());
		return (v == null || v.isEmpty()) ? def : v;
	}

	public synchronized Connection getConnection() throws SQLException {
		if (connection == null || !connection.isValid(2)) {
			if (connection != null) {
				try { connection.close(); } catch (SQLException ignore) { }
			}
			String url = "jdbc:mariadb://" + setting("host", "127.0.0.1") + ":" + setting("port", "3306")
				+ "/" + setting("name", "autoconfig");
			connection = DriverManager.getConnection(url, setting("user", "autoconfig"), setting("password", "autoconfig"));
		}
		return connection;
	}
}
