/*
 * Gson model of the conditions nested under a share condition: a uuid type string and an integer
 * frequency.
 */
package com.valsaro.pr.analyticssdk.sdk.adobe.config_models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Conditions {
    @SerializedName("uuid_type")
    @Expose
    private String uuidType;
    /**
     * A boxed Integer: it is null when the key is absent, and unboxing it then throws
     * NullPointerException.
     */
    @SerializedName("frequency")
    @Expose
    private Integer frequency;

    public String getUuidType() {
        return uuidType;
    }

    public void setUuidType(String uuidType) {
        this.uuidType = uuidType;
    }

    public Conditions withUuidType(String uuidType) {
        this.uuidType = uuidType;
        return this;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public Conditions withFrequency(Integer frequency) {
        this.frequency = frequency;
        return this;
    }
}
