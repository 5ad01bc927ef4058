/*
 * Immutable snapshot of a Bluetooth adapter's state: whether it is on, whether it is connected,
 * how discoverable it is, and the discoverability timeout. The constructor sets every field once,
 * and the getters only read them.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.system.settings;

public class BluetoothState {

    public enum Discoverability {
        /**
         * SettingsReader uses this for any scan mode other than the three it maps by name.
         */
        UNKNOWN,
        DISABLED,
        VISIBLE_TO_ALL,
        VISIBLE_TO_PAIRED,
    }

    private final boolean enabled;
    private final boolean connected;
    private final Discoverability discoverability;
    /**
     * Stored exactly as the caller passes it; no unit or range is checked here.
     */
    private final int discoverabilityTimeout;

    public BluetoothState(boolean enabled, boolean connected, Discoverability discoverability, int discoverabilityTimeout) {
        this.enabled = enabled;
        this.connected = connected;
        this.discoverability = discoverability;
        this.discoverabilityTimeout = discoverabilityTimeout;
    }

    public Discoverability getDiscoverability() {
        return discoverability;
    }

    public int getDiscoverabilityTimeout() {
        return discoverabilityTimeout;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
