package com.valsaro.pr.connectionsdk.sdk;

import org.json.JSONObject;

/**
 * Queues the end event of an app session (the app went to the background), with its status code
 * and how long the session lasted.
 */
public class CreateEndEventCallable extends LifecycleEventCallable {

    public static final String EVENT_TYPE = "connectionsdk.lifecycle.end";

    private final int code;
    private final long durationMillis;

    public CreateEndEventCallable(String componentId, int code, String activationUuid, long durationMillis) {
        super(EVENT_TYPE, componentId, activationUuid);
        this.code = code;
        this.durationMillis = durationMillis;
    }

    @Override
    protected void addFields(JSONObject event) throws Exception {
        event.put("code", code);
        event.put("durationMillis", durationMillis);
    }
}
