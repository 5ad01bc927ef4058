/*
 * Carries install referrer details: the referrer string, when the install began and when the
 * referrer link was clicked. Values are collected through the Builder; build hands one instance to
 * EventRestructuring and returns a separate instance serialized as a JsonObject.
 */
package com.valsaro.pr.analyticssdk.sdk.event;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.EventRestructuring;

import java.util.Date;

public class InstallReferrerDetailsInfo {
    private String installReferrer;
    private Date installBeginTime;
    private Date referrerClickTimestamp;


    private InstallReferrerDetailsInfo(Builder builder) {
        this.installBeginTime = builder.installBeginTime;
        this.installReferrer = builder.installReferrer;
        this.referrerClickTimestamp = builder.referrerClickTimestamp;
    }


    public Date getInstallBeginTime() {
        return installBeginTime;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public Date getReferrerClickTimeStamp() {
        return referrerClickTimestamp;
    }

    /**
     * Default Gson writes the three fields under their Java names, formats the dates with its
     * default date format and leaves out any field that was never set.
     */
    public JsonObject toJson() {
        String jsonEvent = new GsonBuilder().create().toJson(this);
        return (JsonObject) new JsonParser().parse(jsonEvent);
    }

    /**
     * Every setter is optional and returns the Builder for chaining; build performs no checks, so
     * missing values arrive as null.
     */
    public static class Builder {

        private String installReferrer;
        private Date installBeginTime;
        private Date referrerClickTimestamp;

        public InstallReferrerDetailsInfo.Builder installBeginTime(@NonNull Date installBeginTimeVal) {
            installBeginTime = installBeginTimeVal;
            return this;
        }

        public InstallReferrerDetailsInfo.Builder installReferrer(@NonNull String installReferrerVal) {
            installReferrer = installReferrerVal;
            return this;
        }

        public InstallReferrerDetailsInfo.Builder referrerClickTimestamp(@NonNull Date referrerClickTimestampVal) {
            referrerClickTimestamp = referrerClickTimestampVal;
            return this;
        }

        public JsonObject build() {
            EventRestructuring.getInstance().installReferrerDetailsInfo(new InstallReferrerDetailsInfo(this));
            return new InstallReferrerDetailsInfo(this).toJson();
        }


    }

}
