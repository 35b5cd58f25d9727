/*
 * Stand-in for the framework's QuasariaConfigProduct: a product's full text and OID. Its traps are
 * counted in the database's trap catalogue (trapdata) under the product's base OID.
 */
package com.quasaria.config.product;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import com.quasaria.config.trap.TrapDataUtility;
import com.quasaria.prod.dbmanager.ConnectionManager;

public class QuasariaConfigProduct {
	private String fulltext;
	private String oid;

	public QuasariaConfigProduct(String fulltext, String oid) {
		this.fulltext = fulltext;
		this.oid = oid;
	}

	public String getFulltext() {
		return fulltext;
	}

	public String getOid() {
		return oid;
	}

	public Traps getTraps() {
		return new Traps();
	}

	public class Traps {
		public int getTrapCount() {
			try (PreparedStatement statement = ConnectionManager.getInstance().getConnection()
					.prepareStatement("SELECT COUNT(*) FROM trapdata WHERE trapdata_productOID LIKE ?")) {
				statement.setString(1, TrapDataUtility.getBaseOID(oid) + "%");
				try (ResultSet count = statement.executeQuery()) {
					return count.next() ? count.getInt(1) : 0;
				}
			} catch (SQLException ex) {
				System.out.println("QuasariaConfigProduct: traps not counted: " + ex.getMessage());
				return 0;
			}
		}
	}
}
