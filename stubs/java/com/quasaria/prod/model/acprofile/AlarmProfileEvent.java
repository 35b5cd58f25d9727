/*
 * Stand-in for the framework's AlarmProfileEvent: written from the autoconfig client's callers.
 * One trap of a product as an alarm profile selects it (a trapdata row plus the user's choices).
 */
package com.quasaria.prod.model.acprofile;

import java.io.Serializable;

public class AlarmProfileEvent implements Serializable {
	private int trapID;
	private final String trapDesc;
	private final String trapFullDesc;
	private boolean select;
	private boolean correct;
	private final int trapLink;
	private int loggingStatus;
	private int triggerTrapId;
	private final int instance;

	public AlarmProfileEvent(int trapID, String trapDesc, String trapFullDesc, boolean select, boolean correct,
			int trapLink, int loggingStatus, int triggerTrapId, int instance) {
		this.trapID = trapID;
		this.trapDesc = trapDesc;
		this.trapFullDesc = trapFullDesc;
		this.select = select;
		this.correct = correct;
		this.trapLink = trapLink;
		this.loggingStatus = loggingStatus;
		this.triggerTrapId = triggerTrapId;
		this.instance = instance;
	}

	public int getTrapID() {
		return trapID;
	}

	public void setTrapID(int trapID) {
		this.trapID = trapID;
	}

	public String getTrapDesc() {
		return trapDesc;
	}

	public String getTrapFullDesc() {
		return trapFullDesc;
	}

	public Boolean getSelect() {
		return Boolean.valueOf(select);
	}

	public void setSelect(Object select) {
		this.select = ((Boolean) select).booleanValue();
	}

	public Boolean getCorrect() {
		return Boolean.valueOf(correct);
	}

	public void setCorrect(Object correct) {
		this.correct = ((Boolean) correct).booleanValue();
	}

	public int getTrapLink() {
		return trapLink;
	}

	public int getLoggingStatus() {
		return loggingStatus;
	}

	public void setLoggingStatus(int loggingStatus) {
		this.loggingStatus = loggingStatus;
	}

	public int getTriggerTrapId() {
		return triggerTrapId;
	}

	public void setTriggerTrapId(int triggerTrapId) {
		this.triggerTrapId = triggerTrapId;
	}

	public int getInstance() {
		return instance;
	}
}
