/*
 * Stand-in for the framework's AutoConfigImageConstants: written from the autoconfig client's callers.
 */
package com.quasaria.resource.image;

public class AutoConfigImageConstants {
}
