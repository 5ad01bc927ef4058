/*
 * Carries the state of a push request as read from JSON: Gson binds each field to the key in its
 * SerializedName, and the getters and setters expose each one. Times and expiry are kept as raw
 * strings with no parsing, while isExpired is a primitive that reads false whenever it was never
 * set. The status-only constructor leaves every other field null, and the empty constructor leaves
 * all of them at their defaults. toString lists the fields for logging.
 */
package com.valsaro.pushhandlersdk.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PushRequestResponse implements Serializable {

    @SerializedName("contextSessionId")
    String contextSessionId;

    @SerializedName("createdAt")
    String createdAt;

    /**
     * Raw string as received; no unit is applied or checked here.
     */
    @SerializedName("expiresIn")
    String expiresIn;

    @SerializedName("isExpired")
    boolean isExpired;

    @SerializedName("status")
    String status;

    @SerializedName("statusDescription")
    String statusDescription;

    public PushRequestResponse(String status) {
        this.status = status;
    }

    public PushRequestResponse() {

    }

    public String getContextSessionId() {
        return contextSessionId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public boolean getIsExpired() {
        return isExpired;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setContextSessionId(String contextSessionId) {
        this.contextSessionId = contextSessionId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setIsExpired(boolean expired) {
        isExpired = expired;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    @Override
    public String toString() {
        return "PushRequestResponse{" +
                "status='" + status + '\'' +
                ", statusDescription='" + statusDescription + '\'' +
                ", contextSessionId='" + contextSessionId + '\'' +
                ", expiresIn='" + expiresIn + '\'' +
                ", isExpired=" + isExpired +
                '\'' +
                ", createdAt=" + createdAt +
                '}';
    }
}
