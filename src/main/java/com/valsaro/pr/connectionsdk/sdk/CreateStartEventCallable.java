package com.valsaro.pr.connectionsdk.sdk;

/**
 * Queues the start event of an app session (the app came to the foreground).
 */
public class CreateStartEventCallable extends LifecycleEventCallable {

    public static final String EVENT_TYPE = "connectionsdk.lifecycle.start";

    public CreateStartEventCallable(String componentId, String activationUuid) {
        super(EVENT_TYPE, componentId, activationUuid);
    }
}
