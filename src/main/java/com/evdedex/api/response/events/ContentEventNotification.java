/*
 * Parses a content event notification from JSON into its sequence, originator, server timestamp,
 * dialog id, event id and event payload. Originator metadata and the metadata array are read only
 * when an event object is present. Otherwise those fields and event stay null.
 */
package com.evdedex.api.response.events;

import android.text.TextUtils;

import com.evdedex.api.exception.BadMessageException;
import com.evdedex.api.response.model.Event;
import com.evdedex.api.response.model.OriginatorMetadata;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentEventNotification {

    public int sequence;
    public String originatorId;
    public long serverTimestamp;
    public String dialogId;
    public String eventId;
    public Event event;
    public OriginatorMetadata originatorMetadata;
    public JSONArray metadata;

    public ContentEventNotification(JSONObject json) throws JSONException, BadMessageException {

        // A missing sequence is stored as -1.
        sequence = json.optInt("sequence", -1);
        originatorId = json.optString("originatorId");

        // A non-empty originatorPId overrides the originatorId
        String originatorPid = json.isNull("originatorPId") ? null : json.optString("originatorPId");
        if (!TextUtils.isEmpty(originatorPid)) {
            originatorId = originatorPid;
        }

        serverTimestamp = json.optLong("serverTimestamp");
        dialogId = json.optString("dialogId");
        // A missing or null eventId is kept as null rather than an empty string.
        eventId = json.isNull("eventId") ? null : json.optString("eventId");

        JSONObject eventJson = json.optJSONObject("event");

        if (eventJson == null) {
            event = null;
        }
        else {
            event = new Event(eventJson);
            originatorMetadata = OriginatorMetadata.fromJson(json.optJSONObject("originatorMetadata"));
            metadata = json.optJSONArray("metadata");
        }
    }

    @Override
    public String toString() {
        // Prints only the event payload, not the surrounding fields.
        return event.toString();
    }
}
