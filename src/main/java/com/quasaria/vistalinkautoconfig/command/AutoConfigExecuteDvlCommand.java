/*
 * Runs a DVL through the shared DVL execution command and reports its outcome to an
 * ILoadConfigTask as LogEvents rather than through dialogs; the base command obtains its callback
 * from getDvlLaunchCallback.
 */
package com.quasaria.vistalinkautoconfig.command;

import com.quasaria.prod.model.dvl.Dvl;
import com.quasaria.prod.mvp.dvls.DvlLaunchCallback;
import com.quasaria.prod.permission.ICredentialManager;
import com.quasaria.vistalinkautoconfig.configdispatch.ILoadConfigTask;
import com.quasaria.vistalinkautoconfig.configprofilelog.LogEvent;
import com.quasaria.vistalinkpro.command.dvl.AbstractDvlExecutionCommand;
import com.quasaria.vistalinkpro.util.settings.IVLSystemSettings;

import java.util.Calendar;

public class AutoConfigExecuteDvlCommand extends AbstractDvlExecutionCommand
{

	private ILoadConfigTask configTask;
	
	public AutoConfigExecuteDvlCommand(ILoadConfigTask configTask, Dvl dvl, IVLSystemSettings systemSettings, ICredentialManager credMgr)
	{
		super(dvl, systemSettings, credMgr);
		this.configTask = configTask;
		// dvl is a superclass field; setting it here makes sure the callback sees the DVL this
		// command was built with.
		this.dvl = dvl;
	}
	
	//overriding
	protected DvlLaunchCallback getDvlLaunchCallback()
	{
		return new AutoConfigExecuteDvlCommand.LaunchCallBack(); 
	}

	/**
	 * Non-static inner class, so each instance reads dvl and configTask of the command that
	 * created it; errors use LogEvent first argument 2, completion 4.
	 */
	class LaunchCallBack implements DvlLaunchCallback
	{
		public void dvlLaunchStarted()
		{
			
		}

		public void dvlLaunchError(String msg, String title)
		{
			// The title argument is ignored; only msg is appended after the DVL name.
			LogEvent logEvent = new LogEvent( 2, "", Calendar.getInstance().getTime(), new StringBuffer("load dvl for ").append(dvl.getName()).append(" ").append(msg).toString(), 0 );
			configTask.notificationFromExecuteCommand(logEvent);
		}

		public void dvlLaunchCompleted()
		{
			LogEvent logEvent = new LogEvent( 4, "", Calendar.getInstance().getTime(), new StringBuffer("load dvl for ").append(dvl.getName()).append(" completed successfully.").toString(), 0 );
			configTask.notificationFromExecuteCommand(logEvent);
		}

	}
}
