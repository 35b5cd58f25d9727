/*
 * Stand-in for the framework's Crosspoint: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model;

public class Crosspoint {
}
