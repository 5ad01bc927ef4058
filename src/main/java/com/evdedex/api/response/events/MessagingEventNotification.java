/*
 * Reads a pushed batch of events into ContentEventNotification objects in the order they arrive. A
 * missing "changes" array gives an empty batch.
 */
package com.evdedex.api.response.events;

import com.evdedex.api.exception.BadMessageException;
import com.evdedex.api.response.AbstractResponse;
import com.evdedex.infra.log.LPLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A batch of messaging events pushed for a subscribed dialog ({"body": {"changes": [events]}}). An
 * event that can't be read is left out of the batch.
 */
public class MessagingEventNotification extends AbstractResponse<ArrayList<ContentEventNotification>> {
    public static final String MESSAGING_EVENT_NOTIFICATION_TYPE = "ms.MessagingEventNotification";

    private final ArrayList<ContentEventNotification> events = new ArrayList<>();

    public MessagingEventNotification(JSONObject json) throws JSONException {
        super(json);
        // getJSONObject throws JSONException when "body" is missing, so that case fails the whole
        // notification, unlike a missing "changes" list.
        JSONArray changes = json.getJSONObject("body").optJSONArray("changes");
        if (changes == null) {
            return;
        }
        for (int i = 0; i < changes.length(); i++) {
            try {
                // An entry that is not an object throws JSONException and aborts the batch; only
                // BadMessageException is caught and skipped.
                events.add(new ContentEventNotification(changes.getJSONObject(i)));
            } catch (BadMessageException e) {
                LPLog.INSTANCE.w(MESSAGING_EVENT_NOTIFICATION_TYPE, "Skipping an event that can't be read", e);
            }
        }
    }

    @Override
    public ArrayList<ContentEventNotification> getBody() {
        // Returns the live list, not a copy.
        return events;
    }
}
