/*
 * Sends a JSON array as a request body. get returns the array's compact text, typed
 * application/json, and HttpHandler sends that text as a string body.
 */
package com.evdedex.infra.network.http.body;

import org.json.JSONArray;

/**
 * A JSON array sent as the request body.
 */
public class LPJSONArrayBody implements HttpRequestBody {

    private final JSONArray jsonArray;

    public LPJSONArrayBody(JSONArray jsonArray) {
        this.jsonArray = jsonArray;
    }

    @Override
    public String get() {
        return jsonArray.toString();
    }

    @Override
    public String getContentType() {
        return "application/json";
    }

    @Override
    public boolean isString() {
        return true;
    }
}
