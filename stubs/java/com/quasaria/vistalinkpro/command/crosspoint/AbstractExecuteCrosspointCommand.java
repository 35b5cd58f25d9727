/*
 * Stand-in for the framework's AbstractExecuteCrosspointCommand: written from the autoconfig client's callers.
 */
package com.quasaria.vistalinkpro.command.crosspoint;

public class AbstractExecuteCrosspointCommand {
}
