/*
 * Stand-in for the framework's ExpandTreeCommand: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.command.tree;

public class ExpandTreeCommand {
}
