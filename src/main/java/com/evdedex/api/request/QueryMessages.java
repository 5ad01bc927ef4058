/*
 * Builds a message-query request for one dialog and parses the reply into content event
 * notifications. toJson fills the inherited body object with the dialog id and the paging bounds,
 * leaves out any bound set to -1, and nests the body under "body" in the given object. The nested
 * Response turns each element of the reply's body array into a notification, and logs and skips
 * elements that fail as bad messages.
 */
package com.evdedex.api.request;

import com.evdedex.api.exception.BadMessageException;
import com.evdedex.api.response.AbstractResponse;
import com.evdedex.api.response.events.ContentEventNotification;
import com.evdedex.infra.log.LPLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryMessages extends AbstractRequest {
    public static final String BODY = "body";
    public static final String DIALOG_ID = "dialogId";
    public static final String MAX_QUANTITY = "maxQuantity";
    public static final String NEWER_THAN_SEQUENCE = "newerThanSequence";
    public static final String OLDER_THAN_SEQUENCE = "olderThanSequence";
    public String dialogId;
    public int maxQuantity;
    public long newerThanSequence;
    public long olderThanSequence;

    public QueryMessages(String dialogId, int maxQuantity, long olderThanSequence, long newerThanSequence) {
        this.dialogId = dialogId;
        this.maxQuantity = maxQuantity;
        this.olderThanSequence = olderThanSequence;
        this.newerThanSequence = newerThanSequence;
    }

    @Override // com.evdedex.api.request.AbstractRequest
    public String getMessageType() {
        return ".ams.ms.QueryMessages";
    }

    @Override // com.evdedex.api.request.AbstractRequest
    public void toJson(JSONObject o) throws JSONException {
        this.body.put("dialogId", this.dialogId);
        // -1 means no limit, so maxQuantity and olderThanSequence are left out, while
        // newerThanSequence is always written. For example, 20, -1 and 5 give a body with
        // dialogId, maxQuantity 20 and newerThanSequence 5.
        if (this.maxQuantity != -1) {
            this.body.put(MAX_QUANTITY, this.maxQuantity);
        }
        if (this.olderThanSequence != -1) {
            this.body.put(OLDER_THAN_SEQUENCE, this.olderThanSequence);
        }
        this.body.put(NEWER_THAN_SEQUENCE, this.newerThanSequence);
        o.put("body", this.body);
    }

    public static class Response extends AbstractResponse {
        public ArrayList notifications;

        public Response(JSONObject o) throws JSONException {
            super(o);
            JSONArray jArr = o.getJSONArray("body");
            parseNotifications(jArr);
        }

        /**
         * Builds from a bare notification array, so the base response gets null instead of a
         * message object.
         */
        public Response(JSONArray jArr) throws JSONException {
            super(null);
            parseNotifications(jArr);
        }

        /**
         * Replaces the list on each call. An element that throws BadMessageException is logged and
         * dropped, so the list can be shorter than the array. A non-object element makes
         * getJSONObject throw JSONException, which aborts the parse.
         */
        public final void parseNotifications(JSONArray jArr) throws JSONException {
            this.notifications = new ArrayList(jArr.length());
            for (int i = 0; i < jArr.length(); i++) {
                try {
                    this.notifications.add(new ContentEventNotification(jArr.getJSONObject(i)));
                } catch (BadMessageException ex) {
                    LPLog.INSTANCE.w("QueryMessagesResponse", "Bad message.", ex);
                }
            }
        }

        @Override // com.evdedex.api.response.AbstractResponse
        public ArrayList<ContentEventNotification> getBody() {
            return this.notifications;
        }
    }
}
