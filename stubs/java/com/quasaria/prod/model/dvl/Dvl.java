/*
 * Stand-in for the framework's Dvl: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model.dvl;

public class Dvl {
}
