/*
 * Defines a request whose body is always an empty JSON object, and a response that keeps the
 * reply's "body" field as text.
 */
package com.evdedex.api.request;

import com.evdedex.api.response.AbstractResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class ReqBody extends AbstractRequest {
    @Override // com.evdedex.api.request.AbstractRequest
    public String getMessageType() {
        return ".ReqBody";
    }

    @Override // com.evdedex.api.request.AbstractRequest
    public void toJson(JSONObject o) throws JSONException {
        o.put("body", new JSONObject());
    }

    public static class StringResp extends AbstractResponse<String> {
        public static final String REQ_BODY_RESPONSE_TYPE = "StringResponse";
        public String bodyText;

        /**
         * getString throws JSONException when "body" is absent, so a built response always has
         * text, and toString returns that same text.
         */
        public StringResp(JSONObject o) throws JSONException {
            super(o);
            this.bodyText = o.getString("body");
        }

        @Override // com.evdedex.api.response.AbstractResponse
        public String getBody() {
            return this.bodyText;
        }

        @Override
        public String toString() {
            return getBody();
        }
    }
}
