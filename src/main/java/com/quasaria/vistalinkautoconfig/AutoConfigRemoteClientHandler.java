/*
 * Receives server callbacks for the auto-config client and passes each one into the frame given at
 * construction, which holds all the state these methods read and change. Notification messages go
 * to the frame's status dispatcher, and type 5 messages also reload that profile's load-log row.
 * An alarm database update resets the trap dispatcher's trap ids and refreshes the profile log
 * view. A shutdown callback sets the frame's flag and exits. A client-state change updates the
 * application type and, for this client only, the master flag and the scheduler and alarm-event
 * systems.
 */
package com.quasaria.vistalinkautoconfig;

import com.quasaria.vistalinkautoconfig.configprofilelog.LogEvent;
import com.quasaria.vistalinkpro.BaseRemoteClientHandler;
import com.quasaria.vistalinkpro.StandaloneTransitioner;
import com.quasaria.vistalinkpro.util.settings.IVLSystemSettings;
import com.quasaria.vistalinkpro.util.settings.clientconfig.IClientConfig;
import com.quasaria.vistalinkpro.views.ClientViewDriver;

import java.rmi.RemoteException;
import java.util.Date;

public class AutoConfigRemoteClientHandler extends BaseRemoteClientHandler
{
	/**
	 * Kept with its concrete type so the auto-config accessors of the frame can be called; the
	 * superclass is given the same object.
	 */
	private VLAutoConfigFrame baseFrame;
	/**
	 * While false, the debug print in serverUpdatedAlarmDB is skipped.
	 */
	private boolean mbDebug = false;
	public AutoConfigRemoteClientHandler(VLAutoConfigFrame baseFrame, IClientConfig clientConfig, ClientViewDriver viewDriver, IVLSystemSettings systemSettings, StandaloneTransitioner standaloneTransitioner) throws RemoteException
	{
		super(baseFrame, clientConfig, viewDriver, systemSettings, standaloneTransitioner);
		this.baseFrame = baseFrame;
	}
	public void showNotificationMessageFromAutoConfigSystem(Date dzDate, String szProfileName, String szProfileMessage, int izTypeMsg)
	{
		// Nothing is shown while the frame's application type is 4, the state that
		// updateClientState treats as master.
		if (baseFrame.getApplicationType() != 4)
		{
			// Type 3 messages are dropped here, so only other types reach the status buffer.
			if (izTypeMsg == 3)
				return;
			// Name and message are joined with one space, e.g. "ProfA" and "loaded" give "ProfA
			// loaded".
			String curMessage = szProfileName + " " + szProfileMessage;
			if (baseFrame.getAutoConfigSystemStatusDispatcher() == null)
				return;
			baseFrame.getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer(izTypeMsg, 0, dzDate, curMessage);
			if (izTypeMsg == 5)
				updateProfileConfigLog(szProfileName, dzDate);
		}
	}

	/**
	 * Reads the log event for this profile and date from the database through the log manager,
	 * then hands it to the load-log panel, which adds it as a row.
	 */
	private void updateProfileConfigLog(String szProfileName, Date date)
	{
		LogEvent logEvent = baseFrame.getConfigProfileLogManager().getConfigProfileLoadLogFromDB(szProfileName, date);
		baseFrame.getConfigLoadLogPanel().tableChanged(szProfileName, logEvent);
	}

	public void serverUpdatedAlarmDB()
		throws RemoteException
	{
		if (baseFrame.getAETrapDispatcher() != null)
		{
			// Both the last-handling and start-handling trap ids are set to the event number
			// returned by reinitialising, so the two counters start from the same event.
			int lastEventNumber = baseFrame.getAETrapDispatcher().initTrapDispatcher();
			if (mbDebug)
				System.out.println("VLAutoConfigFrame (dbAdminAction) - lastEventNumber = " + lastEventNumber);
			baseFrame.getAETrapDispatcher().setLastHandlingTrapId(lastEventNumber);
			baseFrame.getAETrapDispatcher().setStartHandlingTrapId(lastEventNumber);
			baseFrame.getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer("Server Update Alarm DB - Reinitialize AETrapDispatcher", 3);
		}
		// Runs whether or not a trap dispatcher exists.
		baseFrame.updateConfigProfileLogView();
	}

	public void serverShutdown()
	{
		baseFrame.SERVER_SHUTDOWN = true;
		baseFrame.serverMsg("The Quasaria VistaLINK PRO Server has shutdown. This client will now exit.", true);
		baseFrame.shutdownSystem(true, true);
	}

	/**
	 * The application type is stored for every call, whatever client is named; the master flag
	 * changes only when the name matches this client's remote name. If the remote lookup throws,
	 * the name stays null and that part is skipped.
	 */
	public void updateClientState(String szClientName, int miState)
	{
		baseFrame.setApplicationType(miState);
		String mClientName = null;
		try
		{
			mClientName = baseFrame.getMasterManager().getRMIServerConnector().getRemoteClient().getRemoteClientName();
		}
		catch (RemoteException ex)
		{
			System.out.println("VLAutoConfigFrame: updateClientState: Error getting remote client name: " + ex.toString());
		}
		if (mClientName != null && mClientName.equals(szClientName))
		{
			if (miState == 4)
			{
				baseFrame.mbProfileSystemMaster = true;
				baseFrame.updateTitle(miState);
				// The scheduler and alarm-event systems are restarted only after the initial
				// discovery has finished, and each only if its setting is enabled.
				if (baseFrame.mbStartDiscoveryFinished)
				{
					baseFrame.getAutoConfigSystemStatusDispatcher().addSystemStatusInfoToBuffer("Autoconfig system re-registered as the master", 3);
					if (VLAutoConfigSystemSettings.getInstance().isSchedulerSystemEnabled())
						baseFrame.startSchedulerSystem();
					if (VLAutoConfigSystemSettings.getInstance().isAlarmEventSystemEnabled())
						baseFrame.startAlarmEventSystem();
				}
			} else
			{
				baseFrame.mbProfileSystemMaster = false;
			}
			// Runs for both the master and non-master outcome.
			baseFrame.updateSchedFunctionality();
		}
	}
}
