/*
 * Stand-in for the framework's Sql: written from the autoconfig client's callers.
 */
package com.quasaria.prod.dbmanager;

public class Sql {
}
