/*
 * Stand-in for the framework's VLConfigLoadThreadListener: written from the autoconfig client's callers.
 */
package com.quasaria.prod.config.load;

public interface VLConfigLoadThreadListener {
	void setLoadFrame(String frame);

	void setLoadCard(String card);

	void setLoadSlot(int slot);

	void setMinProgressLevel(int min);

	void setMaxProgressLevel(int max);

	void setProgressLevel(int value);

	void setLoadComponents(String frame, String componentIdentifier, int slot, String instance);

	void setStatus(String status);

	/** 1 success, 2 failure with "name,group" lines of the parameters not set, anything else canceled. */
	void loadCompleted(int successful, String completionMessage);
}
