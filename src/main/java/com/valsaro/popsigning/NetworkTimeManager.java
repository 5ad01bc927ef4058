package com.valsaro.popsigning;

import android.util.Log;

import java.util.Objects;

@Deprecated
public final class NetworkTimeManager {

    public NetworkTimeUtil networkTimeUtil;

    public final long getNetworkTime() {
        // Throws NullPointerException until init has been called.
        Objects.requireNonNull(networkTimeUtil, "NetworkManager.init() " +
                "to make use network timeManager.");
        return networkTimeUtil.getCurrentTimeFromNetwork();
    }

    /**
     * Pass the NetworkTimeUtil instance used to get the time from the network.
     *
     * @param networkTimeUtil NetworkTimeUtil concrete instance to get network call for getting time
     */
    public void init(NetworkTimeUtil networkTimeUtil) {
        Objects.requireNonNull(networkTimeUtil, "NetworkTimeUtil can not be null");

        this.networkTimeUtil = networkTimeUtil;

        // Remote time is captured up front only when the device's automatic date and time setting
        // is off.
        if (networkTimeUtil.isAutoDateTimeSettingsDisabled()) {
            networkTimeUtil.captureRemoteTime();
        }
    }

    /**
     * @return network time, or 0 when not initialised
     */
    public long timeNow() {
        long timeNow = 0;

        try {
            // Any NullPointerException, including the one thrown before init, yields 0.
            timeNow = getNetworkTime();
        } catch (NullPointerException e) {
            Log.d("Time Manager", "timeNow: " + e);

        }
        return timeNow;
    }

}
