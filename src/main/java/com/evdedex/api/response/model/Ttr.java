package com.evdedex.api.response.model;

import org.json.JSONObject;

/**
 * Time to respond of a conversation ("ttr"): its type, the promised value and when it was set.
 */
public class Ttr {

    public String ttrType;
    public long value;
    public long ttrTs;

    public Ttr(JSONObject ttr) {
        ttrType = ttr.optString("ttrType");
        value = ttr.optLong("value", -1);
        ttrTs = ttr.optLong("ttrTs", -1);
    }
}
