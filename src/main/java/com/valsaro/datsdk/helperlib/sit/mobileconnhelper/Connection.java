package com.valsaro.datsdk.helperlib.sit.mobileconnhelper;

import android.annotation.TargetApi;
import android.net.Network;
import android.os.Build;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Holds a target URL and, optionally, a Network to bind it to, plus the callback registration that
 * keeps that network requested; release() ends the registration.
 */
public class Connection {

    public Network network = null;
    public String url = null;

    public ConnectivityApi connectivityApi = null;
    public ConnectivityCallback connectivityCallback = null;
    public boolean isMobileNetwork = false;

    /**
     * @param url The URL to open a connection to
     */
    public Connection(String url) {
        // With no network the connection always uses the default route, and release() does
        // nothing.
        this(null, url, null, null, false);
    }

    public Connection(Network network, String url, ConnectivityApi connectivityApi, ConnectivityCallback connectivityCallback, boolean isMobileNetwork){
        this.network = network;
        this.url = url;
        this.connectivityApi = connectivityApi;
        this.connectivityCallback = connectivityCallback;
        this.isMobileNetwork = isMobileNetwork;
    }

    /**
     * Opens an HttpURLConnection on the given network
     *
     * @param network The network to open the connection on
     *
     * @param url The target address
     *
     * @return HttpURLConnection
     *
     * @throws IOException if the connection cannot be opened
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final HttpURLConnection openNetworkConnection(Network network, URL url) throws IOException {
        // Binds the socket to this network whatever the default route is; network must be non-null
        // and the device on API 21 or later.
        return (HttpURLConnection) network.openConnection(url);
    }

    /**
     * Opens an HttpURLConnection without enforcing use of mobile network. Defaults to using active network
     *
     * @param url The target address
     *
     * @return HttpURLConnection
     *
     * @throws IOException if the connection cannot be opened
     */
    public final HttpURLConnection openDirectConnection(URL url) throws IOException {
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        return httpURLConnection;
    }

    /**
     * Get the ConnectivityCallback.
     *
     * @return ConnectivityCallback
     */
    public ConnectivityCallback getConnectivityCallback() {
        return connectivityCallback;
    }

    /**
     * Get the Network
     *
     * @return Network
     */
    public Network getNetwork() {
        return network;
    }

    /**
     * Get the URL
     *
     * @return String
     */
    public String getUrl() {
        return url;
    }

    /**
     * Check if mobile data is used for the network.
     *
     * @return boolean
     */
    public boolean isMobileNetwork() {
        return isMobileNetwork;
    }

    /**
     * Returns an HttpURLConnection for the stored target URL address.
     *
     * If a Network object is present and the SDK_INT Build.VERSION is compatible,
     * the HttpURLConnection will be opened on that network.
     *
     * If there is no Network, or SDK_INT is less than Lollipop, then the connection will use the current active network
     *
     * @return HttpURLConnection
     * @throws IOException if the URL is malformed or the connection cannot be opened
     */
    public HttpURLConnection openHttpURLConnection() throws IOException {
        // The stored string is parsed on each call, so a malformed url surfaces here as
        // MalformedURLException rather than in the constructor.
        URL url = new URL(this.url);
        // The runtime check keeps older devices away from Network.openConnection, which only
        // exists from Lollipop on.
        if(network != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return openNetworkConnection(network, url);
        } else {
            return openDirectConnection(url);
        }
    }

    /**
     * Unregisters the ConnectivityCallback, if any, so the requested network is released.
     */
    public void release() {
        if(connectivityApi != null && connectivityCallback != null) {
            connectivityApi.unregisterCallback(connectivityCallback);
            // Clearing the callback makes a second release() a no-op instead of unregistering
            // twice.
            connectivityCallback = null;
        }
    }
}
