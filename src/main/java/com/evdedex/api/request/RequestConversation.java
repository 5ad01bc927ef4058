package com.evdedex.api.request;

import com.evdedex.api.response.AbstractResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the conversation manager (cm) to open a conversation. The server answers with
 * cm.RequestConversationResponse, whose body names the new conversation.
 */
public abstract class RequestConversation extends AbstractRequest {

    /** The answer: its code, and the new conversation's id in its body. */
    public static class Response extends AbstractResponse<Response.Body> {

        public static class Body {
            public String conversationId;
            public final JSONObject json;

            Body(JSONObject json) {
                this.json = json;
                conversationId = json.isNull("conversationId") ? null : json.optString("conversationId", null);
            }

            @Override
            public String toString() {
                return json.toString();
            }
        }

        private final Body body;

        public Response(JSONObject o) throws JSONException {
            super(o);
            JSONObject b = o.optJSONObject("body");
            body = new Body(b == null ? new JSONObject() : b);
        }

        @Override
        public Body getBody() {
            return body;
        }
    }
}
