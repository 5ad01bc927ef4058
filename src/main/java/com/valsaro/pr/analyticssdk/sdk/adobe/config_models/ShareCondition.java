package com.valsaro.pr.analyticssdk.sdk.adobe.config_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareCondition {
    @SerializedName("enable")
    @Expose
    private String enable;
    @SerializedName("conditions")
    @Expose
    private String conditions;

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public ShareCondition withEnable(String enable) {
        this.enable = enable;
        return this;
    }

    public String getConditions() {
        return conditions;
    }

    public void setConditions(String conditions) {
        this.conditions = conditions;
    }

    public ShareCondition withConditions(String conditions) {
        this.conditions = conditions;
        return this;
    }
}
