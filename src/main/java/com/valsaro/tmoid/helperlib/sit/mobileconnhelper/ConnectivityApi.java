package com.valsaro.tmoid.helperlib.sit.mobileconnhelper;

/**
 * Implementations decide how a request for a mobile route is made; callers release through
 * unregisterCallback.
 */
@SuppressWarnings({"DeprecatedIsStillUsed"})
public interface ConnectivityApi {

    /**
     * Request mobile connection
     * @param url   Server url. Connection will be routed directly to server, regardless state of Wifi
     * @param connectivityCallback Connection callback, triggers when connection is established or failed/timed out
     * @param timeoutMillis Timeout in milliseconds for mobile connection request
     */
    void requestMobileNetwork(String url, ConnectivityCallback connectivityCallback, long timeoutMillis);

    // Same contract as requestMobileNetwork, but an implementation may report a connection without
    // requesting any network.
    void requestFakeMobileNetwork(String url, ConnectivityCallback connectivityCallback, long timeoutMillis);

    /**
     * Unregister mobile connection callback.
     * @param connectivityCallback  Usually same callback that was passed during mobile connection request.
     */
    void unregisterCallback(ConnectivityCallback connectivityCallback);
}
