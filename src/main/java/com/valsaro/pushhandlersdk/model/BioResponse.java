/*
 * Holds the three string fields of a bio response, each bound by Gson to the JSON key of the same
 * name, and builds an instance from a JSON string through fromJson. It is Serializable, so an
 * instance can be put into a Bundle or Intent extra.
 */
package com.valsaro.pushhandlersdk.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BioResponse implements Serializable {
    @SerializedName("requestId")
    String requestId;
    @SerializedName("status")
    String status;

    @SerializedName("msisdn")
    String msisdn;

    /**
     * Fills only status; requestId and msisdn stay null until set or filled by Gson.
     */
    public BioResponse(String Status) {
        this.status = Status;
    }
    public static BioResponse fromJson(String json) {
        return (new Gson()).fromJson(json, BioResponse.class);
    }

    public String getMsisdn() {
        return msisdn;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getStatus() {
        return status;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
