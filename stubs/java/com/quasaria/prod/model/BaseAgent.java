/*
 * Stand-in for the framework's BaseAgent: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model;

public class BaseAgent {
}
