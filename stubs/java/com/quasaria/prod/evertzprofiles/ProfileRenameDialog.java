/*
 * Stand-in for the framework's ProfileRenameDialog: written from the autoconfig client's callers.
 */
package com.quasaria.prod.evertzprofiles;

public class ProfileRenameDialog {
}
