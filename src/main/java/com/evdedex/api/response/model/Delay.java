package com.evdedex.api.response.model;

import org.json.JSONObject;

/**
 * The delay the agent side announced for a conversation ("delay").
 */
public class Delay {

    public long delay;
    public long tillWhen;

    public Delay(JSONObject delay) {
        this.delay = delay.optLong("delay", -1);
        this.tillWhen = delay.optLong("tillWhen", -1);
    }
}
