/*
 * Stand-in for the framework's AppInfo: written from the autoconfig client's callers.
 * The application's name, shown by the login stand-in.
 */
package com.quasaria.vistalinkpro.ioc.init;

public class AppInfo {
	private String name = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
