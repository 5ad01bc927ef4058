package com.valsaro.pr.connectionsdk.sdk;

import com.valsaro.pr.eventcollector.EventCollector;
import com.valsaro.pr.eventcollector.EventManager;
import com.valsaro.pr.eventcollector.utils.CsdkLog;

import org.json.JSONObject;

import java.util.concurrent.Callable;

/**
 * Queues one app session (connection) lifecycle event with the event collector: the component that
 * reports it, the session's activation id, the launch id and the app's identity. Subclasses add
 * their own fields. call() never throws; an event that can't be queued is dropped and logged.
 */
abstract class LifecycleEventCallable implements Callable<Boolean> {

    protected final String componentId;
    protected final String activationUuid;
    private final String eventType;

    LifecycleEventCallable(String eventType, String componentId, String activationUuid) {
        this.eventType = eventType;
        this.componentId = componentId;
        this.activationUuid = activationUuid;
    }

    /** Adds the subclass's fields to the event. */
    protected void addFields(JSONObject event) throws Exception {
    }

    /** @return whether the event was queued */
    @Override
    public Boolean call() {
        if (ConnectionSdk.isDroppingEvents()) {
            return false;
        }
        EventManager eventManager = EventCollector.getEventManager();
        if (eventManager == null) {
            CsdkLog.d("No event manager yet, dropping " + eventType);
            return false;
        }
        try {
            JSONObject event = new JSONObject();
            event.put("eventType", eventType);
            event.put("timestamp", System.currentTimeMillis());
            event.put("componentId", componentId);
            event.put("activationUuid", activationUuid);
            event.put("launchId", ConnectionSdk.getLaunchId());
            event.put("applicationPackageId", ConnectionSdk.getApplicationPackageId());
            event.put("applicationVersionName", ConnectionSdk.getApplicationVersionName());
            event.put("applicationVersionCode", ConnectionSdk.getApplicationVersionCode());
            addFields(event);
            eventManager.addStringEvents(event.toString(), eventType);
            return true;
        } catch (Exception e) {
            CsdkLog.e("Could not queue " + eventType, e);
            return false;
        }
    }
}
