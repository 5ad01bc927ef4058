package com.valsaro.tmoid.sdk.impl.rest;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;

import timber.log.Timber;

/**
 * What the SDK's network calls share: closing a connection's streams and letting it go once a
 * call is over, whatever state the call left it in.
 */
public abstract class AbstractNetworkCallable {

    /**
     * Safe with a null connection (it failed to open) and with streams that were never opened; it
     * never opens one.
     */
    public void closeStreamsAndDisconnect(HttpURLConnection connection) {
        if (connection == null) {
            return;
        }
        // getErrorStream never opens a connection; disconnect closes the rest.
        close(connection.getErrorStream());
        connection.disconnect();
    }

    private static void close(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                Timber.v("while closing a stream: %s", e.getMessage());
            }
        }
    }
}
