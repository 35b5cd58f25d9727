/*
 * Stand-in for the framework's ICrosspointParticipant: written from the autoconfig client's callers.
 */
package com.quasaria.prod.model;

public interface ICrosspointParticipant {
}
