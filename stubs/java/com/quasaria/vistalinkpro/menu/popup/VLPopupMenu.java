/*
 * Stand-in for the framework's VLPopupMenu: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.menu.popup;

import javax.swing.JPopupMenu;

public class VLPopupMenu extends JPopupMenu {
}
