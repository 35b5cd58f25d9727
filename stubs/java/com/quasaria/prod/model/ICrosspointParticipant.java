/*
 * Stand-in for the framework's ICrosspointParticipant: written from the autoconfig client's callers.
 * The router a crosspoint switches: a frame address and a card slot.
 */
package com.quasaria.prod.model;

public interface ICrosspointParticipant {
	String getHostIp();
	int getSlot();
}
