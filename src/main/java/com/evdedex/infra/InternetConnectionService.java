package com.evdedex.infra;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Whether the device can reach the network now, from the system's connectivity state.
 */
public class InternetConnectionService {

    private InternetConnectionService() {
    }

    /** False when the SDK has no context yet or the active network has no internet. */
    public static boolean isNetworkAvailable() {
        if (!Infra.instance.isInitialized()) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) Infra.instance.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
