package com.valsaro.pr.connectionsdk.sdk;

import com.google.gson.JsonElement;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * A plain (unsigned) request whose body Gson reads as JSON.
 */
public class GsonNetworkCallable extends NetworkCallable<JsonElement> {

    @Override
    public JsonElement getData(HttpURLConnection connection) throws IOException {
        return getJson(connection);
    }

    /**
     * Whether this request may be made.
     */
    public boolean isEnabled() {
        return true;
    }
}
