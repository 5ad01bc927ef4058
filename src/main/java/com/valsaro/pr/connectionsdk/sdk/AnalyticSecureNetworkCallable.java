/*
 * Sets the JSON content headers, and keep-alive when keepAlive is on, then lets the parent prepare
 * and sign the connection.
 */
package com.valsaro.pr.connectionsdk.sdk;

import java.net.HttpURLConnection;

/**
 * Posts collected analytics events, as JSON, signed like every SecureNetworkCallable.
 */
public class AnalyticSecureNetworkCallable extends SecureNetworkCallable {

    @Override
    public void prepare(HttpURLConnection connection) throws Exception {
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept", "application/json");
        if (keepAlive) {
            connection.setRequestProperty("Connection", "keep-alive");
        }
        // Adds the Authorization and X-Authorization headers after these ones.
        super.prepare(connection);
    }
}
