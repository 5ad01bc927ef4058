package com.valsaro.datsdk.helperlib.sit.mobileconnhelper;

/**
 * Results of both request methods arrive only through the callback. The caller then passes that
 * same callback to unregisterCallback, as Connection.release() does.
 */
public interface ConnectivityApi {

    /* Requests the mobile network; results are delivered to the given ConnectivityCallback. */
    public void requestMobileNetwork(String urlToPing, ConnectivityCallback callback, long timeoutMs);

    /* Requests a network for the given ConnectivityCallback
     * using the default network instead of the mobile network.*/
    public void requestFakeMobileNetwork(String urlToPing, ConnectivityCallback callback, long timeoutMs);

    /**
     * Unregisters the ConnectivityCallback once a connectivity request has been completed.
     *
     * @param callback The callback which was used and now needs to be unregistered
     *
     */
    void unregisterCallback(ConnectivityCallback callback);

}
