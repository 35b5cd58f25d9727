/*
 * Stand-in for the framework's AlarmProfileInfo: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model.acprofile;

public class AlarmProfileInfo {
}
