package com.evdedex.api.request;

import com.evdedex.api.request.message.PublishMessage;
import com.evdedex.api.response.AbstractResponse;
import com.evdedex.api.response.model.ContentType;
import com.evdedex.api.response.model.DeliveryStatusUpdateInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Publishes an event of the consumer (a message) into a dialog: {"dialogId", "conversationId",
 * "eventId", "event": {"type", "contentType", "message"}, "metadata"}. The server answers with
 * ms.PublishEventResponse, which carries the sequence the event got in the dialog.
 */
public class PublishEvent extends AbstractRequest {

    public enum Type {
        ContentEvent,
        AcceptStatusEvent,
        ChatStateEvent
    }

    public String dialogId;
    public String conversationId;
    public PublishMessage message;
    public Type type;
    public ContentType contentType;
    public String eventId;
    public DeliveryStatusUpdateInfo info;

    /** conversationId and info may be null; they are then left out. */
    public PublishEvent(String dialogId, String conversationId, PublishMessage message, Type type,
                        ContentType contentType, String eventId, DeliveryStatusUpdateInfo info) {
        this.dialogId = dialogId;
        this.conversationId = conversationId;
        this.message = message;
        this.type = type;
        this.contentType = contentType;
        this.eventId = eventId;
        this.info = info;
    }

    @Override
    public String getMessageType() {
        return "ms.PublishEvent";
    }

    @Override
    public void toJson(JSONObject o) throws JSONException {
        body.put("dialogId", dialogId);
        if (conversationId != null) {
            body.put("conversationId", conversationId);
        }
        if (eventId != null) {
            body.put("eventId", eventId);
        }
        JSONObject event = new JSONObject();
        event.put("type", type.name());
        if (contentType != null) {
            event.put("contentType", contentType.getText());
        }
        if (message != null) {
            event.put("message", message.getMessage());
        }
        body.put("event", event);
        if (info != null && info.getMetadata() != null) {
            body.put("metadata", info.getMetadata());
        }
        o.put("body", body);
    }

    /** The server's answer: the sequence the published event got (-1 when it gave none). */
    public static class Response extends AbstractResponse<Response.Body> {

        public static class Body {
            public int sequence;
        }

        private final Body body = new Body();

        public Response(JSONObject o) throws JSONException {
            super(o);
            JSONObject b = o.optJSONObject("body");
            body.sequence = b == null ? -1 : b.optInt("sequence", -1);
        }

        @Override
        public Body getBody() {
            return body;
        }
    }
}
