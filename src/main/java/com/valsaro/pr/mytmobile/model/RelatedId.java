/*
 * Carries three JSON string identifiers, app_token, tmo_id_token and another_id_for_correlation,
 * with getters and setters and no logic of its own.
 */
package com.valsaro.pr.mytmobile.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RelatedId extends TmoModel {
    /**
     * Each field can be null and stays null when its key is missing from the JSON.
     */
    @Expose
    @SerializedName("app_token")
    public String appToken;
    @Expose
    @SerializedName("tmo_id_token")
    public String tmoIdToken;
    @Expose
    @SerializedName("another_id_for_correlation")
    public String anotherIdForCorrelation;

    public String getAnotherIdForCorrelation() {
        return anotherIdForCorrelation;
    }

    public String getAppToken() {
        return appToken;
    }

    public String getTmoIdToken() {
        return tmoIdToken;
    }

    public void setAnotherIdForCorrelation(String anotherIdForCorrelation) {
        this.anotherIdForCorrelation = anotherIdForCorrelation;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setTmoIdToken(String tmoIdToken) {
        this.tmoIdToken = tmoIdToken;
    }
}
