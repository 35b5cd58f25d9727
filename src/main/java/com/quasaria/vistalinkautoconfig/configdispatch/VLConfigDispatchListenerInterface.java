/*
 * Constants and callbacks for reporting profile lifecycle, configuration output and progress to
 * listeners. The groups reuse values from 0, so a number only identifies a code within its own
 * group.
 */
package com.quasaria.vistalinkautoconfig.configdispatch;

import java.util.Date;

public interface VLConfigDispatchListenerInterface
{

    public static final int PROFILE_QUEUED = 0;
	public static final int PROFILE_STARTED = 1;
	public static final int PROFILE_STOPPED = 2;
	public static final int PROFILE_DELETED = 3;
	public static final int PROFILE_FINISHED = 4;
	public static final int CONFIG_OUTPUT = 0;
	public static final int CONFIG_RESULT = 1;

	/**
	 * These three codes name which progress value (minimum, maximum or present) a progress update
	 * carries.
	 */
	public static final int PROGRESS_MIN_VALUE = 0;
	public static final int PROGRESS_MAX_VALUE = 1;
	public static final int PROGRESS_PRESENT_VALUE = 2;

	public void profileAction(int type, VLConfigElement element, java.util.Date startTime);
	public void configAction(int type, int key, String name, String description);
	public void configProgressUpdate(int type, int key, String name, int type2, String value);
}
