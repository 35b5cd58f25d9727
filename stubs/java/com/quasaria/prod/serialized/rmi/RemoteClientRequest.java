/*
 * Stand-in for the framework's RemoteClientRequest: a request code with its arguments in order.
 */
package com.quasaria.prod.serialized.rmi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RemoteClientRequest implements Serializable {
	private int requestType;
	private List<Object> arguments = new ArrayList<>();

	public RemoteClientRequest(int requestType) {
		this.requestType = requestType;
	}

	public void add(Object argument) {
		arguments.add(argument);
	}

	public int getRequestType() {
		return requestType;
	}

	public List<Object> getArguments() {
		return arguments;
	}
}
