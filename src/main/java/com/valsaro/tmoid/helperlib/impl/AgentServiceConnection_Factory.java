/*
 * A single enum constant acts as a stateless Dagger factory, and each get() call builds a new
 * AgentServiceConnection.
 */
package com.valsaro.tmoid.helperlib.impl;

import dagger.internal.Factory;

public enum  AgentServiceConnection_Factory implements Factory<AgentServiceConnection>{
	INSTANCE;

	AgentServiceConnection_Factory() {
		// no op
	}

	public static Factory<AgentServiceConnection> create() {
		return INSTANCE;
	}

	public AgentServiceConnection get() {
		return new AgentServiceConnection();
	}
}
