package com.valsaro.tmoid.sdk.impl.rest;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * A network call whose answer is the response body as text.
 */
public abstract class StringNetworkCallable extends NetworkCallable<String> {

    @Override
    public String getData(HttpURLConnection connection) throws IOException {
        return getBody(connection.getInputStream());
    }
}
