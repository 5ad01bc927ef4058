/*
 * Describes one request for a connection to a URL and opens HTTP connections for it.
 * openHttpURLConnection binds the connection to the stored Network when one is set and the device
 * runs API 21 or later; otherwise it opens it through the default route. ConnectivityImpl and
 * ConnectivityOldApi create instances and pass them to ConnectivityCallback.onAvailable. release
 * then passes the stored callback back to the stored ConnectivityApi so it can be unregistered.
 */
package com.valsaro.tmoid.helperlib.sit.mobileconnhelper;

import android.annotation.TargetApi;
import android.net.Network;
import android.os.Build;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class Connection {
    public Network network = null;
    public String url = null;
    public ConnectivityApi connectivityApi = null;
    public ConnectivityCallback connectivityCallback = null;
    public boolean mobileNetwork = false;

    /**
     * Builds a connection with only a URL. With no Network, opening goes through the default
     * route, and with no api or callback, release does nothing.
     */
    public Connection(String url) {
        this(null, url, null, null, false);
    }

    public Connection(Network network, String url, ConnectivityApi api, ConnectivityCallback connectivityCallback, boolean mobileNetwork) {
        this.network = network;
        this.url = url;
        this.connectivityApi = api;
        this.connectivityCallback = connectivityCallback;
        this.mobileNetwork = mobileNetwork;
    }

    public ConnectivityCallback getConnectivityCallback() {
        return connectivityCallback;
    }

    public Network getNetwork() {
        return network;
    }

    public String getUrl() {
        return url;
    }

    public boolean isMobileNetwork() {
        return mobileNetwork;
    }

    public HttpURLConnection openHttpURLConnection() throws IOException {
        URL url = new URL(this.url);
        HttpURLConnection connection;
        // A null network, as passed by the older API path and by requestFakeMobileNetwork, falls
        // through to the plain URL.openConnection.
        if (network != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            connection = openConnectionOnNetwork(network, url);
        } else {
            connection = openDirectConnection(url);
        }
        return connection;
    }

    /**
     * Release network usage
     */
    public void release() {
        // Nulling the callback after unregistering makes a second release a no-op, and afterwards
        // getConnectivityCallback returns null.
        if (connectivityApi != null && connectivityCallback != null) {
            connectivityApi.unregisterCallback(connectivityCallback);
            connectivityCallback = null;
        }
    }


    /* Internal helper methods */

    public final HttpURLConnection openDirectConnection(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final HttpURLConnection openConnectionOnNetwork(Network network, URL url) throws IOException {
        return (HttpURLConnection) network.openConnection(url);
    }
}
