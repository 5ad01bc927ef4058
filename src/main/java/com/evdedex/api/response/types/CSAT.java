package com.evdedex.api.response.types;

import org.json.JSONObject;

/**
 * The consumer's satisfaction survey answer of a conversation ("csat"), when the payload has one.
 */
public class CSAT {

    public int csatRate = -1;
    public String csatResolutionConfirmation;
    public long csatTimestamp = -1;

    public CSAT(JSONObject conversationData) {
        JSONObject csat = conversationData == null ? null : conversationData.optJSONObject("csat");
        if (csat != null) {
            csatRate = csat.optInt("csatRate", -1);
            csatResolutionConfirmation = csat.optString("csatResolutionConfirmation", null);
            csatTimestamp = csat.optLong("time", -1);
        }
    }
}
