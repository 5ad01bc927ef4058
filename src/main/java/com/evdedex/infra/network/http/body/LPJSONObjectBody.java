/*
 * Sends a JSON object as a request body. get returns the object's compact text, typed
 * application/json, and HttpHandler sends that text as a string body.
 */
package com.evdedex.infra.network.http.body;

import org.json.JSONObject;

/**
 * A JSON object sent as the request body.
 */
public class LPJSONObjectBody implements HttpRequestBody {

    private final JSONObject jsonObject;

    public LPJSONObjectBody(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    public String get() {
        return jsonObject.toString();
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
