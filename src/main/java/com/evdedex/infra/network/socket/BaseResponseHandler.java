package com.evdedex.infra.network.socket;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the answer to a socket request (or a pushed notification): parse turns the message into
 * RESPONSE, handle acts on it and returns true when the message was consumed. giveUp runs when the
 * request is lost before an answer came.
 */
public abstract class BaseResponseHandler<RESPONSE, REQUEST> {

    private REQUEST request;

    public void init(REQUEST request) {
        this.request = request;
    }

    public REQUEST getRequest() {
        return request;
    }

    /** The message type this handler reads; null matches any type. */
    public abstract String getAPIResponseType();

    public abstract RESPONSE parse(JSONObject jsonObject) throws JSONException;

    public abstract boolean handle(RESPONSE response);

    /** The handler for a message of the given type: this one when the type matches, else null. */
    public BaseResponseHandler getSupportedResponseHandler(String expectedResponseType) {
        String type = getAPIResponseType();
        if (type == null || expectedResponseType == null || type.equals(expectedResponseType)) {
            return this;
        }
        return null;
    }

    /** The handler that reads a message of the given type (null when none does). */
    public BaseResponseHandler getResponseByExpectedType(String expectedResponseType) {
        return getSupportedResponseHandler(expectedResponseType);
    }

    /** The request is lost: it tells its callbacks. */
    public void giveUp() {
        if (request instanceof BaseSocketRequest) {
            ((BaseSocketRequest<?, ?>) request).notifyError();
        }
    }
}
