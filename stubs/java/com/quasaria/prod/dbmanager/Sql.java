/*
 * Stand-in for the framework's Sql: written from the autoconfig client's callers.
 * getResultSet runs any statement the callers build by hand: a query returns its ResultSet
 * (closing it closes the statement), an INSERT/UPDATE returns null. Errors are printed and
 * give null, as the callers expect.
 */
package com.quasaria.prod.dbmanager;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class Sql {

	private final ConnectionManager manager;

	Sql(ConnectionManager manager) {
		this.manager = manager;
	}

	public ResultSet getResultSet(String sql) {
		synchronized (manager) {
			Statement stmt = null;
			try {
				stmt = manager.getConnection().createStatement();
				if (stmt.execute(sql)) {
					stmt.closeOnCompletion();
					return stmt.getResultSet();
				}
				stmt.close();
			} catch (SQLException e) {
				System.out.println("Sql:getResultSet: " + e.getMessage() + " - " + sql);
				if (stmt != null) {
					try { stmt.close(); } catch (SQLException ignore) { }
				}
			}
			return null;
		}
	}

	/** Escapes a value for use inside a single-quoted SQL string literal. */
	public static String fixStrForWrite(String value) {
		if (value == null)
			return null;
		StringBuffer sb = new StringBuffer(value.length() + 8);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '\'': sb.append("''"); break;
				case '\\': sb.append("\\\\"); break;
				case '\0': sb.append("\\0"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
