/*
 * Declares the callback through which an executed configuration command reports a log event.
 */
package com.quasaria.vistalinkautoconfig.configdispatch;

import com.quasaria.vistalinkautoconfig.configprofilelog.LogEvent;

public interface ILoadConfigTask
{
	
	/**
	 * Notification of a log event from an executed configuration command
	 */
	public void notificationFromExecuteCommand( LogEvent aLogEvent );
}
