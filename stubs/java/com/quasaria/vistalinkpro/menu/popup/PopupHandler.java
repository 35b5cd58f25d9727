/*
 * Stand-in for the framework's PopupHandler: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.menu.popup;

public class PopupHandler {
}
