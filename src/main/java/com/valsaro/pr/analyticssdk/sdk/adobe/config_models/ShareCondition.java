/*
 * Gson model of share_condition: an enable flag and the nested Conditions, both left null when
 * their keys are missing from the JSON.
 */
package com.valsaro.pr.analyticssdk.sdk.adobe.config_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareCondition {
    /**
     * A boxed Boolean, so an absent key gives null rather than false.
     */
    @SerializedName("enable")
    @Expose
    private Boolean enable;
    @SerializedName("conditions")
    @Expose
    private Conditions conditions;

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public ShareCondition withEnable(Boolean enable) {
        this.enable = enable;
        return this;
    }

    public Conditions getConditions() {
        return conditions;
    }

    public void setConditions(Conditions conditions) {
        this.conditions = conditions;
    }

    /**
     * Stores the given Conditions object itself, not a copy, and returns this so calls can be
     * chained.
     */
    public ShareCondition withConditions(Conditions conditions) {
        this.conditions = conditions;
        return this;
    }
}
