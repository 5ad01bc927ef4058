package com.evdedex.api.request;

import com.evdedex.infra.log.LPLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request sent over the messaging socket: its type and its body, framed with the request id that
 * the answer carries back.
 */
public abstract class AbstractRequest {

    private static final String TAG = "AbstractRequest";

    /** The body that subclasses fill in toJson. */
    protected JSONObject body = new JSONObject();

    /** The request type the server dispatches on. */
    public abstract String getMessageType();

    /** Puts the request's own content (its "body") into o. */
    public abstract void toJson(JSONObject o) throws JSONException;

    /**
     * @return {"id": requestId, "type": getMessageType(), ...toJson}, or null when the content
     * can't be written
     */
    public String toJsonString(long requestId) {
        try {
            JSONObject o = new JSONObject();
            o.put("id", String.valueOf(requestId));
            o.put("type", getMessageType());
            toJson(o);
            return o.toString();
        } catch (JSONException e) {
            LPLog.INSTANCE.w(TAG, "toJsonString: could not write " + getMessageType() + ": " + e);
            return null;
        }
    }
}
