package com.evdedex.api.response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An answer or notification received over the messaging socket, with its status code and its body
 * parsed by the subclass.
 */
public abstract class AbstractResponse<T> {

    /** The status code of an answer ("code"); 0 when the message has none, as notifications. */
    public int code;

    public AbstractResponse(JSONObject o) throws JSONException {
        code = o.optInt("code", 0);
    }

    public abstract T getBody();
}
