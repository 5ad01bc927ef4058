package com.valsaro.pr.connectionsdk.sdk;

import com.valsaro.pr.connectionsdk.sdk.util.ConnectionSdkUtils;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * A request signed with what ConnectionSdk holds: the user's auth token as a Bearer Authorization
 * header (when it is still valid) and the DAT as X-Authorization. The body is read as JSON.
 */
public class SecureNetworkCallable extends NetworkCallable<Object> {

    @Override
    public Object getData(HttpURLConnection connection) throws IOException {
        return getJson(connection);
    }

    @Override
    public void prepare(HttpURLConnection connection) throws Exception {
        super.prepare(connection);
        String authToken = ConnectionSdk.getAuthTokenString();
        if (authToken != null && ConnectionSdk.validAuthorizationToken(authToken)) {
            connection.setRequestProperty("Authorization", String.format(ConnectionSdkUtils.BEARER_PRE, authToken));
        }
        addXAuthorization(connection);
    }

    /**
     * Sets the X-Authorization header; by default to the DAT, when there is one.
     */
    public void addXAuthorization(HttpURLConnection connection) {
        String dat = ConnectionSdk.getDat();
        if (dat != null && !dat.isEmpty()) {
            connection.setRequestProperty(ConnectionSdkUtils.X_AUTHORIZATION, dat);
        }
    }
}
