/*
 * Reads Wi-Fi state: signal strength through the context's WifiManager, and whether the active
 * network is connected Wi-Fi through the given ConnectivityManager.
 */
package com.valsaro.diagnostics.issueassist.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.frameworks.tmocommons.interfaces.IDisposable;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.ManagerUtils;

public class WifiClient implements IDisposable {

    private final ConnectivityManager connectivityManager;

    public WifiClient(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public int getWifiSignalStrength(@NonNull Context context) {
        WifiInfo info = ManagerUtils.getWiFiManager(context).getConnectionInfo();
        // -1 stands for missing connection info; otherwise the RSSI from WifiInfo, in dBm, is
        // returned.
        if (info == null) {
            return -1;
        }
        return info.getRssi();
    }

    /**
     * Check if a WiFi connection is active.
     *
     * @return true if the active connection is WiFi and it is connected.
     */
    public boolean isWifiActive() {
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // False when there is no active network, when it is not Wi-Fi, or when it is not yet
        // connected.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI
                && networkInfo.isConnected();
    }

    /**
     * Holds nothing of its own to release.
     */
    @Override
    public void dispose() {

    }
}
