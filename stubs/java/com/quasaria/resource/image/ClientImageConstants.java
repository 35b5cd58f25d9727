/*
 * Stand-in for the framework's ClientImageConstants: written from the autoconfig client's callers.
 */
package com.quasaria.resource.image;

public class ClientImageConstants {
}
