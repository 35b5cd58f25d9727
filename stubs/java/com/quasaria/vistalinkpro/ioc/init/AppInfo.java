/*
 * Stand-in for the framework's AppInfo: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.ioc.init;

public class AppInfo {
}
