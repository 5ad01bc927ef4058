/*
 * Tracks the Wi-Fi radio (on or off) and the Wi-Fi connection (connected or disconnected) from
 * broadcast intents, and tells the observer only when one of these cached values really changes.
 * The constructor seeds both cached values from WifiManager, so a first broadcast that repeats the
 * current state is not reported. onIntent routes each intent by its action: scan results go
 * straight to the observer, while radio and connection intents pass through setters that return
 * true only on a real transition. Intermediate states, such as enabling or connecting, leave the
 * cache as it is and produce no callback.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.wifiusage;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.ManagerUtils;

/**
 * Class to keep track of Wifi states and send appropriate event messages  to the observer
 * when there are changes
 */

public class WiFiStateMachine implements IWifiStateIntentHandler {
    /**
     * Both fields start at the off values. The constructor raises them only when the manager
     * reports Wi-Fi enabled, so CONNECTED at start also implies ENABLED.
     */
    private WifiState wifiState = WifiState.DISABLED;
    private WifiConnectionState wifiConnectionState = WifiConnectionState.DISCONNECTED;
    private final IWifiChangesObserver listener;

    /**
     *Class constructor with Android context
     **/
    public WiFiStateMachine(@NonNull Context context, IWifiChangesObserver listener) {
        this.listener = Constraints.throwIfNull(listener);

        WifiManager wifiManager = ManagerUtils.getWiFiManager(context);
        if (wifiManager.isWifiEnabled()) {
            setWiFiState(WifiState.ENABLED);

            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // A negative network id is treated as no current network, so the connection state
            // stays DISCONNECTED.
            if (wifiInfo != null && wifiInfo.getNetworkId() >= 0) {
                setWiFiConnectionState(WifiConnectionState.CONNECTED);
            }
        }
    }

    /**
     * Handles an intent for connection state change.
     * @param intent The received intent.
     *
     */
    private void sentWiFiConnectionState(Intent intent,IModuleTaskExecutor taskExecutor, IDaoContainer daoContainer, long now) {


        NetworkInfo wifiState = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
        // Only CONNECTED and DISCONNECTED are acted on. Other states, such as CONNECTING, fall
        // through without touching the cache.
        NetworkInfo.State netInfoState = wifiState.getState();

        if (netInfoState == NetworkInfo.State.CONNECTED) {
            // The setter filters out repeats. For two CONNECTED broadcasts in a row, the first
            // returns true and notifies, and the second returns false and is dropped.
            if (setWiFiConnectionState(WifiConnectionState.CONNECTED)) {
                // Notifies the client if wifi state has changed
                listener.onConnectionStateChange(wifiState,taskExecutor,daoContainer,now);
            }
        } else if (netInfoState == NetworkInfo.State.DISCONNECTED) {
            if (setWiFiConnectionState(WifiConnectionState.DISCONNECTED)) {
                // Notifies the client if wifi state has changed
                listener.onConnectionStateChange(wifiState,taskExecutor,daoContainer,now);
            }
        }
    }

    /**
     * Handles an intent for wifi card state change.
     * @param intent The received intent.
     *
     */
    private void sentWiFiState(Intent intent,IModuleTaskExecutor taskExecutor, IDaoContainer daoContainer, long now) {
        // When the extra is absent the value is WIFI_STATE_UNKNOWN. That value, like ENABLING and
        // DISABLING, matches neither branch, so nothing happens.
        int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);

        if (state == WifiManager.WIFI_STATE_ENABLED) {
            if (setWiFiState(WifiState.ENABLED)) {
                // Notifies the client if wifi state has changed
                listener.onWifiStateChange(state, taskExecutor, daoContainer, now);
            }
        } else if (state == WifiManager.WIFI_STATE_DISABLED) {
            if (setWiFiState(WifiState.DISABLED)) {
                // Notifies the client if wifi state has changed
                listener.onWifiStateChange(state, taskExecutor, daoContainer, now);
            }
        }
    }

    /**
     * Returns true only if the stored value was replaced. Callers use this to suppress duplicate
     * notifications.
     */
    private boolean setWiFiConnectionState(WifiConnectionState state) {
        if (state == wifiConnectionState) {
            return false;
        }

        wifiConnectionState = state;
        return true;
    }

    private boolean setWiFiState(WifiState state) {
        if (state == wifiState) {
            return false;
        }

        wifiState = state;
        return true;
    }


    @Override
    public void onIntent(Intent intent, IModuleTaskExecutor taskExecutor, IDaoContainer daoContainer, long now) {
        // An intent without an action is ignored.
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        switch (action) {
            case WifiManager.SCAN_RESULTS_AVAILABLE_ACTION: {
                // Scan results are forwarded on every broadcast and change no cached state.
                listener.onScanResultsAvailable(taskExecutor, daoContainer,now);
                break;
            }
            case WifiManager.WIFI_STATE_CHANGED_ACTION: {
                sentWiFiState(intent,taskExecutor,daoContainer,now);
                break;
            }
            case WifiManager.NETWORK_STATE_CHANGED_ACTION: {
                sentWiFiConnectionState(intent,taskExecutor,daoContainer,now);
                break;
            }

        }
    }
}
