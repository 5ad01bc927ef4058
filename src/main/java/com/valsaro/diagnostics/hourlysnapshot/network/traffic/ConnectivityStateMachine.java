/*
 * Keeps the current bearer state and reports it to a single listener. setState reads the active
 * network from ConnectivityManager, picks WIFI, DATA or NONE, stores the result and then notifies.
 * notifyListener on its own re-sends the stored state without reading the network again, and
 * before the first setState that stored state is NONE.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.traffic;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;
import com.valsaro.diagnostics.frameworks.tmocommons.device.DeviceUtils;

import timber.log.Timber;

public class ConnectivityStateMachine {
    @SuppressWarnings("checkstyle:VisibilityModifier")
    private final ConnectivityStateListener listener;
    private ConnectivityState state = ConnectivityState.NONE;

    public ConnectivityStateMachine(ConnectivityStateListener listener) {
        this.listener = listener;
    }

    public ConnectivityState getState() {
        return state;
    }

    public void notifyListener(IModuleTaskExecutor task, long timeStamp) {
        listener.onConnectionStateChange(state, task, timeStamp);
    }

    /**
     * Updates the connectivity state from the active network and notifies the listener.
     */
    @SuppressWarnings("checkstyle:DeclarationOrder")
    public void setState(ConnectivityManager connectivitySvc, IModuleTaskExecutor task, long timeStamp) {
        // The state stays NONE when there are no capabilities, the network is not connected, or
        // the transport is neither Wi-Fi nor cellular.
        ConnectivityState tempState = ConnectivityState.NONE;

        if (DeviceUtils.isQDevice()) {
            final Network network = connectivitySvc.getActiveNetwork();
            final NetworkCapabilities capabilities = connectivitySvc.getNetworkCapabilities(network);

            if (capabilities != null) {
                // Wi-Fi is checked first, so a network that has both Wi-Fi and cellular transports
                // maps to WIFI.
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    tempState = ConnectivityState.WIFI;
                } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    tempState = ConnectivityState.DATA;
                }
            }
        } else {
            // Otherwise the older NetworkInfo path is used, and a network counts only if
            // isConnected() returns true.
            final NetworkInfo activeNetInfo = connectivitySvc.getActiveNetworkInfo();

            if (activeNetInfo != null && activeNetInfo.isConnected()) {
                if (ConnectivityManager.TYPE_WIFI == activeNetInfo.getType()) {
                    tempState = ConnectivityState.WIFI;
                } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    tempState = ConnectivityState.DATA;
                }
            }
        }

        Timber.d("state changed to " + tempState.toString());
        // The listener is called even when the state did not change, so each setState call
        // produces exactly one callback.
        state = tempState;
        notifyListener(task, timeStamp);
    }
}
