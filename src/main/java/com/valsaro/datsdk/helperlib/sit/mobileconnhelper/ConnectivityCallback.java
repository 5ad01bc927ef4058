/*
 * Receives the results of a network request: a Connection when a network becomes available, or a
 * callback on error, loss or timeout.
 */
package com.valsaro.datsdk.helperlib.sit.mobileconnhelper;

public abstract class ConnectivityCallback {

    public abstract void onAvailable(Connection connection);

    public abstract void onError(ConnectivityCallback callback);

    public abstract void onLost(ConnectivityCallback callback);

    public abstract void onTimeout(ConnectivityCallback callback);
}
