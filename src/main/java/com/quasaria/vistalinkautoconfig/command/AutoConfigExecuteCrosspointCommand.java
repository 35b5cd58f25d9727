/*
 * Adapts the shared crosspoint-execution command for unattended auto-config runs by turning
 * outcomes into LogEvent notifications sent to the owning ILoadConfigTask. The base command calls
 * the three overrides. A missing SNMP manager, a launch error and a successful launch each produce
 * one LogEvent, and router input is never requested.
 */
package com.quasaria.vistalinkautoconfig.command;

import com.quasaria.prod.crosspoint.CrosspointLaunchCallback;
import com.quasaria.prod.crosspoint.CrosspointLauncher;
import com.quasaria.prod.model.ICrosspoint;
import com.quasaria.prod.model.ICrosspointParticipant;
import com.quasaria.prod.permission.ICredentialManager;
import com.quasaria.prod.snmpmanager.SnmpManager;
import com.quasaria.vistalinkautoconfig.configdispatch.ILoadConfigTask;
import com.quasaria.vistalinkautoconfig.configprofilelog.LogEvent;
import com.quasaria.vistalinkpro.command.crosspoint.AbstractExecuteCrosspointCommand;
import com.quasaria.vistalinkpro.util.settings.IVLSystemSettings;

import java.util.Calendar;

public class AutoConfigExecuteCrosspointCommand extends AbstractExecuteCrosspointCommand
{

	/**
	 * Receives every LogEvent this command produces; it must be non-null, since each notification
	 * path calls it without a check.
	 */
	private ILoadConfigTask configTask;
	/**
	 * Kept alongside the copy handed to the superclass so the messages and callbacks can read the
	 * crosspoint name.
	 */
	private ICrosspoint crosspoint;
	
	public AutoConfigExecuteCrosspointCommand(ILoadConfigTask configTask, ICrosspoint crosspoint, IVLSystemSettings systemSettings, ICredentialManager credMgr)
	{
		super(crosspoint, systemSettings, credMgr);
		this.configTask = configTask;
		this.crosspoint = crosspoint;
	}

	//	overriding method
	protected void triggerNullSnmpManagerWarning() 
	{
		String notifyMessage = new StringBuffer(" Could not connect to router. Attempt to execute Crosspoint ").append(crosspoint.getName()).toString();
		// Failures are logged with first argument 2 and successes with 4; the text carries the
		// crosspoint name.
		LogEvent logEvent = new LogEvent( 2, "", Calendar.getInstance().getTime(), notifyMessage, 0 );
		configTask.notificationFromExecuteCommand(logEvent);
		System.out.println("AutoConfigExecuteCrosspointCommand::triggerNullSnmpManagerWarning()");
	}
//	 overriding method
	protected CrosspointLauncher getCrosspointLauncher() 
	{
		// systemSettings is inherited from the base command. The anonymous callback keeps a
		// reference to this command, so configTask and crosspoint are read when the launcher
		// reports, not when the launcher is built.
		CrosspointLauncher crosspointLauncher = new CrosspointLauncher( crosspoint, systemSettings.getSnmpCommunityStringsManager(), new CrosspointLaunchCallback()
		{
			// No event is sent at start; only the outcome is logged.
			public void crosspointLaunchStarted() 
			{
			}
	
			public void crosspointLaunchError( String msg, String title ) 
			{
				System.out.println("AutoConfigExecuteCrosspointCommand::crosspointLaunchError()");
				// The launcher's msg follows the name, so a crosspoint named X gives "load
				// crosspoint for X " followed by msg; the title argument is dropped.
				LogEvent logEvent = new LogEvent( 2, "", Calendar.getInstance().getTime(), new StringBuffer("load crosspoint for ").append(crosspoint.getName()).append(" ").append(msg).toString(), 0 );
				configTask.notificationFromExecuteCommand(logEvent);
			}
	
			public void crosspointLaunchCompleted() 
			{
				System.out.println("AutoConfigExecuteCrosspointCommand::crosspointLaunchCompleted()");
				LogEvent logEvent = new LogEvent( 4, "", Calendar.getInstance().getTime(), new StringBuffer("load crosspoint for ").append(crosspoint.getName()).append(" completed successfully.").toString(), 0 );
				configTask.notificationFromExecuteCommand(logEvent);
			}
		});
	
		return crosspointLauncher;
	}
	
//	 overriding method	
	// No router input is requested in auto-config mode.
	protected String getCrosspointRouterInput(SnmpManager snmpManager, ICrosspointParticipant crosspointRouter, boolean isCrosspointLabelTracked) 
	{
		return null;
	}
}
