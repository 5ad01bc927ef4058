package com.evdedex.api.request;

import com.evdedex.api.response.AbstractResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subscribes to the messaging events of one dialog of a conversation, from the given sequence on
 * (null: the server's default).
 */
public class SubscribeMessagingEvents extends AbstractRequest {
    public String conversationId;
    public String dialogId;
    public Integer fromSeq;

    public SubscribeMessagingEvents(String conversationId, String dialogId, Integer fromSeq) {
        this.conversationId = conversationId;
        this.dialogId = dialogId;
        this.fromSeq = fromSeq;
    }

    @Override // com.evdedex.api.request.AbstractRequest
    public String getMessageType() {
        return "ms.SubscribeMessagingEvents";
    }

    @Override // com.evdedex.api.request.AbstractRequest
    public void toJson(JSONObject o) throws JSONException {
        this.body.put("conversationId", this.conversationId);
        this.body.put("dialogId", this.dialogId);
        this.body.put("fromSeq", this.fromSeq != null ? this.fromSeq : JSONObject.NULL);
        o.put("body", this.body);
    }

    /** The subscription's answer as received; its "body" holds the subscription id. */
    public static class Response extends AbstractResponse<JSONObject> {
        public final JSONObject obj;

        public Response(JSONObject o) throws JSONException {
            super(o);
            this.obj = o;
        }

        @Override // com.evdedex.api.response.AbstractResponse
        public JSONObject getBody() {
            return obj.optJSONObject("body");
        }
    }
}
