/*
 * Stand-in for the framework's IClickActionManager: written from the autoconfig client's callers.
 */
package com.quasaria.managers.click;

public interface IClickActionManager {
}
