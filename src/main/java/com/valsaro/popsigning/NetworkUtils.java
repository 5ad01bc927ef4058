/*
 * Answers whether the device has a connected active network, and whether it is Wi-Fi, using the
 * ConnectivityManager of a stored context; callers share one lazily created instance.
 */
package com.valsaro.popsigning;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static NetworkUtils instance;

    public Context context;

    public NetworkUtils(Context context) {
        this.context = context;
    }

    /**
     * Only the first call's context is kept; later calls return that instance until destroy clears
     * it.
     */
    public static NetworkUtils init(Context context) {
        if (instance == null) instance = new NetworkUtils(context);
        return instance;
    }

    public void destroy() {
        this.context = null;
        instance = null;
    }

    public ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isNetwork() {
        NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
        // No active network gives false.
        return info != null && info.isConnected();
    }

    public boolean isWifi() {
        NetworkInfo info = getConnectivityManager().getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected();
    }
}
