package com.valsaro.diagnostics.devicehelp.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A fix: its id, whether it is enabled, the message on success and its parameters (as JSON, read
 * by each executor into its own parameter class).
 */
public class Fix {

    @SerializedName("id") @Expose private String id;
    @SerializedName("enabled") @Expose private Boolean enabled;
    @SerializedName("success") @Expose private String success;
    @SerializedName("fixParameters") @Expose private JsonElement fixParameters;

    public String getId() {
        return id;
    }

    public Boolean getEnabled() {
        return enabled != null && enabled;
    }

    public String getSuccess() {
        return success;
    }

    public JsonElement getFixParameters() {
        return fixParameters;
    }

    @Override
    public String toString() {
        return "Fix{id=" + id + ", enabled=" + enabled + "}";
    }
}
