package com.valsaro.tmoid.helperlib.sit.mobileconnhelper;

/**
 * ConnectivityCallback
 * Connectivity Callback class for {@link ConnectivityApi#requestMobileNetwork(String, ConnectivityCallback, long)}.
 * {@link #onAvailable(Connection)} callback method will be called, if connection successfully obtained, so you can use
 * it content to perform HttpUrlConnection.
 * After connection content finished processing, consider to release connection using {@link Connection#release()} method.
 * See {@link SimpleConnectivityCallback} for callback implementation without special methods for handling
 * disconnects, timeouts and problems.
 */
public abstract class ConnectivityCallback {

    /**
     * Callback method for successful connection obtaining.
     * In case, when need connection is already present, callback is also called immediately and
     * internal Network provided in callback Connection object can be null.
     * @param connection active Connection object allowing to perform HttpUrlConnection or release it content
     */
    public abstract void onAvailable(Connection connection);

    /**
     * Called when the connection is lost.
     */
    public abstract void onLost(ConnectivityCallback connectivityCallback);

    /**
     * Called when the mobile connection request times out.
     */
    public abstract void onTimeout(ConnectivityCallback connectivityCallback);

    /**
     * Called if the mobile connection request fails.
     */
    public abstract void onError(ConnectivityCallback connectivityCallback);

}
