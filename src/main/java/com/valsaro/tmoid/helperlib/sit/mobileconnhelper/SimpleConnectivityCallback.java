package com.valsaro.tmoid.helperlib.sit.mobileconnhelper;

/**
 * Connectivity Callback class for {@link ConnectivityApi#requestMobileNetwork(String, ConnectivityCallback, long)},
 * which simplifies common callback handling, so you need implement handling for {@link #onConnectionAvailable(Connection)}
 * method.
 */
public abstract class SimpleConnectivityCallback extends ConnectivityCallback {

    /**
     * Lets callers handle one outcome: lost, timeout and error all collapse into
     * onConnectionFailure, and the final overrides stop subclasses from splitting them again.
     */
    public abstract void onConnectionAvailable(Connection connection);

    public abstract void onConnectionFailure(ConnectivityCallback callback);

    @Override
    public final void onAvailable(Connection connection) {
        onConnectionAvailable(connection);
    }

    @Override
    public final void onLost(ConnectivityCallback connectivityCallback) {
        onConnectionFailure(connectivityCallback);
    }

    @Override
    public final void onTimeout(ConnectivityCallback connectivityCallback) {
        onConnectionFailure(connectivityCallback);
    }

    @Override
    public final void onError(ConnectivityCallback connectivityCallback) {
        onConnectionFailure(connectivityCallback);
    }
}
