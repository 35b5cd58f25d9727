/*
 * Stand-in for the framework's ModelElementImageConstants: written from the autoconfig client's callers.
 */
package com.quasaria.resource.image;

public class ModelElementImageConstants {
}
