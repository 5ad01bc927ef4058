/*
 * Equality key taken from a NetworkTrafficByBearerModel's network type, connectivity state and
 * roaming flag. Byte counts and timestamps are ignored, so models that differ only in traffic
 * produce equal keys.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.traffic;

public class NetworkTrafficByBearerKey {
	private int networkType;
	private int connectivityState;
	private boolean isRoaming;

	@SuppressWarnings("CheckReturnValue")
	public NetworkTrafficByBearerKey(NetworkTrafficByBearerModel other) {
		this.networkType = other.networkType;
		this.connectivityState = other.connectivityState;
		this.isRoaming = other.isRoaming;
	}

	@SuppressWarnings({"RegexpSinglelineJava", "Compiler"})
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The classes must match exactly, so no subclass instance equals this key.
		if (getClass() != obj.getClass())
			return false;
		NetworkTrafficByBearerKey other = (NetworkTrafficByBearerKey) obj;
		if (connectivityState != other.connectivityState)
			return false;
		if (isRoaming != other.isRoaming)
			return false;
		if (networkType != other.networkType)
			return false;
		return true;
	}

	@SuppressWarnings({"RegexpSinglelineJava", "Compiler"})
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + connectivityState;
		// This uses the same true and false constants as Boolean.hashCode, so keys that are equal
		// under equals always get the same hash.
		result = prime * result + (isRoaming ? 1231 : 1237);
		result = prime * result + networkType;
		return result;
	}


}
