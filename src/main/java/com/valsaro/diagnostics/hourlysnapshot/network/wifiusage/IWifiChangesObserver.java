package com.valsaro.diagnostics.hourlysnapshot.network.wifiusage;

import android.net.NetworkInfo;

import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;

/**
 * The interface to implement wifi state/connection observer
 */
public interface IWifiChangesObserver {
    void onWifiStateChange(int state, IModuleTaskExecutor taskExecutor, IDaoContainer daoContainer, long now);

    /**
     * Notifies when wifi has connected or disconnected
     * @param wifiConnected Info about the connection.
     */
    void onConnectionStateChange(NetworkInfo wifiConnected, IModuleTaskExecutor taskExecutor, IDaoContainer daoContainer, long now);

    /**
     * Notifies when new scan results are available with available network beacons
     **/
    void onScanResultsAvailable(IModuleTaskExecutor taskExecutor, IDaoContainer daoContainer, long now);
}
