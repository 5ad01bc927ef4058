/*
 * Holds one APN entry read from device help JSON by Gson. @SerializedName maps each JSON key to
 * the field of the same name, and the getters only return stored values, which are null when a key
 * is absent.
 */
package com.valsaro.diagnostics.devicehelp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A preferred APN of a device help step.
 */
public class Apn {

    @SerializedName("name") @Expose private String name;
    @SerializedName("apn") @Expose private String apn;
    @SerializedName("mcc") @Expose private String mcc;
    @SerializedName("mnc") @Expose private String mnc;
    @SerializedName("type") @Expose private String type;

    public String getName() {
        return name;
    }

    public String getApn() {
        return apn;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getType() {
        return type;
    }
}
