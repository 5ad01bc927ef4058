package com.evdedex.messaging.model;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The metadata of a QUARARA (call) dialog: the call's dialog id, mode (voice or video), session
 * state, link and the key of the automatic message to show. Kept with its JSON so it can be stored.
 */
public class QuaraRaMetadata {

    public String dialogId;
    public String mode;
    public String sessionState;
    public String callLink;
    public String notificationKey;

    public QuaraRaMetadata(@NonNull JSONObject json) {
        dialogId = optString(json, "dialogId");
        mode = optString(json, "mode");
        sessionState = optString(json, "sessionState");
        callLink = optString(json, "callLink");
        notificationKey = optString(json, "notificationKey");
    }

    private static String optString(JSONObject json, String key) {
        return json.isNull(key) ? null : json.optString(key, null);
    }

    /** An invitation to a call, which the consumer has not answered yet. */
    public boolean isInvite() {
        return "INVITED".equals(sessionState);
    }

    /**
     * The key of the automatic message for this update: the call mode and the notification (or,
     * without one, the session state), e.g. "video_call_accepted".
     */
    public String getAutomaticMessageKey() {
        String event = notificationKey != null ? notificationKey : sessionState;
        String prefix = mode == null ? "" : mode.toLowerCase(Locale.US) + "_";
        return prefix + (event == null ? "" : event.toLowerCase(Locale.US));
    }

    public JSONObject getJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("dialogId", dialogId);
            json.put("mode", mode);
            json.put("sessionState", sessionState);
            json.put("callLink", callLink);
            json.put("notificationKey", notificationKey);
        } catch (JSONException ignored) {
            // put only fails for non-finite numbers
        }
        return json;
    }
}
