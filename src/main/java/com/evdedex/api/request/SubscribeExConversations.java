/*
 * Builds a conversation subscription request filtered by consumer, brand, agents, update-time
 * window, ETTR limit and states, and parses the subscription id from the reply. toJson turns each
 * "unset" marker into JSON null and copies both string arrays into JSON arrays before nesting the
 * body under "body". The nested Response rejects any reply whose id is missing or empty.
 */
package com.evdedex.api.request;

import android.text.TextUtils;

import com.evdedex.api.response.AbstractResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeExConversations extends AbstractRequest {
    public String[] agentIds;
    public String brandId;
    public String consumerId;
    public String[] convStates;
    public int maxETTR;
    public long maxLastUpdatedTime;
    public long minLastUpdatedTime;

    public SubscribeExConversations(String consumerId, long maxLastUpdatedTime, long minLastUpdatedTime, String[] agentIds, String brandId, int maxETTR, String[] convStates) {
        this.consumerId = consumerId;
        this.maxLastUpdatedTime = maxLastUpdatedTime;
        this.minLastUpdatedTime = minLastUpdatedTime;
        this.agentIds = agentIds;
        this.brandId = brandId;
        this.maxETTR = maxETTR;
        this.convStates = convStates;
    }

    @Override // com.evdedex.api.request.AbstractRequest
    public String getMessageType() {
        return "cqm.SubscribeExConversations";
    }

    @Override // com.evdedex.api.request.AbstractRequest
    public void toJson(JSONObject o) throws JSONException {
        // -1 marks an unset bound and becomes JSON null; any other value, including 0, is sent as
        // is.
        long maxLastUpdatedTime = this.maxLastUpdatedTime;
        this.body.put("maxLastUpdatedTime", maxLastUpdatedTime != -1 ? Long.valueOf(maxLastUpdatedTime) : JSONObject.NULL);
        long minLastUpdatedTime = this.minLastUpdatedTime;
        this.body.put("minLastUpdatedTime", minLastUpdatedTime != -1 ? Long.valueOf(minLastUpdatedTime) : JSONObject.NULL);
        JSONArray jsonAgentIdArray = new JSONArray();
        // agentIds and convStates must be non-null, since a for-each over a null array throws
        // NullPointerException; empty arrays give empty JSON arrays.
        for (String agentId : this.agentIds) {
            jsonAgentIdArray.put(agentId);
        }
        this.body.put("agentIds", jsonAgentIdArray);
        this.body.put("consumerId", this.consumerId);
        this.body.put("brandId", this.brandId);
        Object maxETTRValue;
        int maxETTR = this.maxETTR;
        // Zero or a negative value counts as no limit and is sent as null, so 0 gives null and 30
        // gives 30.
        if (maxETTR <= 0) {
            maxETTRValue = JSONObject.NULL;
        } else {
            maxETTRValue = Integer.valueOf(maxETTR);
        }
        this.body.put("maxETTR", maxETTRValue);
        JSONArray jsonConvStateArray = new JSONArray();
        for (String convState : this.convStates) {
            jsonConvStateArray.put(convState);
        }
        // The same state array object goes under both "convState" and "stage".
        this.body.put("convState", jsonConvStateArray);
        this.body.put("stage", jsonConvStateArray);
        o.put("body", this.body);
    }

    public static class Response extends AbstractResponse {
        public static final String SUBSCRIBE_EX_CONVERSATIONS_RESPONSE_TYPE = "cqm.SubscribeExConversationsResponse";
        public Body subscriptionResult = new Body();

        public Response(JSONObject o) throws JSONException {
            super(o);
            JSONObject jBody = o.getJSONObject("body");
            // getString throws when the key is absent, and the check below also rejects an empty
            // id, so a built response always has a non-empty subscriptionId.
            this.subscriptionResult.subscriptionId = jBody.getString("subscriptionId");
            if (TextUtils.isEmpty(this.subscriptionResult.subscriptionId)) {
                throw new JSONException("no subscription id");
            }
        }

        @Override // com.evdedex.api.response.AbstractResponse
        public Object getBody() {
            return this.subscriptionResult;
        }

        public static class Body {
            public String subscriptionId;
        }
    }
}
