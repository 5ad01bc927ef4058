package com.valsaro.pr.eventcollector.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsaro.pr.eventcollector.models.EventReference;

import java.util.List;

/**
 * Wraps stored events in the one envelope a send posts.
 */
public final class D3Signer {

    private D3Signer() {
    }

    /**
     * {"sentTime": now, "events": [each event's stored JSON]}; an event whose JSON can't be read
     * is left out.
     */
    public static String createEnvelopeForEvents(Gson gson, List<EventReference> events) {
        JsonArray array = new JsonArray();
        for (EventReference event : events) {
            try {
                array.add(JsonParser.parseString(event.jsonStr));
            } catch (Exception e) {
                CsdkLog.e("Skipping unreadable event " + event.id + ": " + e.getMessage());
            }
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("sentTime", System.currentTimeMillis());
        envelope.add("events", array);
        return gson.toJson(envelope);
    }
}
