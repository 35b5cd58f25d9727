/*
 * Stand-in for the framework's VLRemoteAlarmListener: the alarm log callbacks the server sends.
 */
package com.quasaria.prod.stubs.client.listeners;

import java.util.ArrayList;

import com.quasaria.prod.model.HardwareElement;

public interface VLRemoteAlarmListener {
	void serverLogUpdated(int severity, int eventId, HardwareElement hardware);

	void serverLogAckUpdated(int eventId, boolean ackSetting, String user, long ackDate, long ackTime);

	void serverLogBatchUpdated(ArrayList responseData);

	void serverLogCorrectUpdated(int eventId, boolean corSetting, long corDate, long corTime, boolean corSelfCorrected,
			HardwareElement hardware);

	void serverLogRefresh();
}
