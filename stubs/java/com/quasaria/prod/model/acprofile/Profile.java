/*
 * Stand-in for the framework's Profile: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model.acprofile;

public class Profile {
}
