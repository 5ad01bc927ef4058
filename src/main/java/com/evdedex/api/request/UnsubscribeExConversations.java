package com.evdedex.api.request;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ends the subscription of one exConversationId (the id that subscribing to the consumer's
 * conversations returned).
 */
public class UnsubscribeExConversations extends AbstractRequest {
    public String subscriptionId;

    public UnsubscribeExConversations(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    @Override // com.evdedex.api.request.AbstractRequest
    public String getMessageType() {
        return "cqm.UnsubscribeExConversations";
    }

    @Override // com.evdedex.api.request.AbstractRequest
    public void toJson(JSONObject o) throws JSONException {
        this.body.put("subscriptionId", this.subscriptionId);
        o.put("body", this.body);
    }
}
