/*
 * Captures app identity together with install, upgrade and launch times and turns them into a JSON
 * object. At construction the Builder reads install and last-update times from PackageManager and
 * launch times from AnalyticsPrefs. build() then copies every value into the SoftwareInformation
 * singleton before serializing a new SoftwareEvent through Gson. Values are fixed when the Builder
 * is created, so later launches are not reflected unless a new Builder is made.
 */
package com.valsaro.pr.analyticssdk.sdk.event.lifecycleevents.softwareinfoevent;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsaro.pr.analyticssdk.utils.AnalyticsCalendar;
import com.valsaro.pr.analyticssdk.utils.AnalyticsPrefs;

import java.util.Date;

@SuppressWarnings("unused")
public class SoftwareEvent {
    /**
     * Serialized by Gson under these field names; a null Date is left out of the JSON.
     */
    String appID;
    String appClientVersion;
    Date installTimestamp;
    Date upgradeTimestamp;
    Date firstLaunchTimestamp;
    Date lastLaunchTimestamp;

    private SoftwareEvent(Builder builder) {
        this.appID = Builder.getAppID(builder);
        this.appClientVersion = Builder.getAppClientVersion(builder);
        this.installTimestamp = Builder.getInstallTime(builder);
        this.upgradeTimestamp = Builder.getUpgradeTime(builder);
        this.firstLaunchTimestamp = Builder.getFirstLaunchTime(builder);
        this.lastLaunchTimestamp = Builder.getLastLaunchTime(builder);
    }

    /**
     * Static entry point used by build(); the instance serializer itself stays private.
     */
    public static JsonObject toJsonObject(SoftwareEvent lifeCycleEventModel) {
        return lifeCycleEventModel.toJson();
    }

    private JsonObject toJson() {
        String json = new GsonBuilder().create().toJson(this);
        JsonParser parser = new JsonParser();
        return (JsonObject) parser.parse(json);
    }

    public static class Builder {
        private String appID;
        private String appClientVersion;

        private Date installTime;
        private Date upgradeTime;
        private Date firstLaunchTime;
        private Date lastLaunchTime;

        public Builder(@NonNull String appID, @NonNull String appClientVersion, @NonNull Context context) {
            this.appID = appID;
            this.appClientVersion = appClientVersion;

            // If a lookup throws NameNotFoundException, the stack trace is printed and any field
            // not yet assigned stays null, so installTime may be set while upgradeTime is null.
            try {
                // A null context uses time 0 instead of calling PackageManager, even though the
                // parameter is marked NonNull.
                installTime = AnalyticsCalendar.date(context != null
                        ? context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime
                        : new Long(0));
                upgradeTime = AnalyticsCalendar.date(context != null
                        ? context.getPackageManager().getPackageInfo(context.getPackageName(), 0).lastUpdateTime
                        : new Long(0));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Launch times come from AnalyticsPrefs, which is read without the context; the
            // context only decides whether 0 is used instead.
            firstLaunchTime = AnalyticsCalendar.date(context != null
                    ? AnalyticsPrefs.getFirstLaunchTime() : 0);
            lastLaunchTime = AnalyticsCalendar.date(context != null
                    ? AnalyticsPrefs.getLastLaunchTime() : 0);
        }

        /**
         * Writes the same values into the shared SoftwareInformation singleton before returning
         * the JSON, so each build() overwrites whatever an earlier Builder stored there.
         */
        public JsonObject build() {
            SoftwareInformation.getInstance().setComponentId(appID);
            SoftwareInformation.getInstance().setComponentVersion(appClientVersion);
            SoftwareInformation.getInstance().setFirstLaunchTimestamp(firstLaunchTime);
            SoftwareInformation.getInstance().setInstallTimestamp(installTime);
            SoftwareInformation.getInstance().setUpgradeTimestamp(upgradeTime);
            SoftwareInformation.getInstance().setLastLaunchTimestamp(lastLaunchTime);
            return toJsonObject(new SoftwareEvent(this));
        }

        private static String getAppID(Builder hardwareBuilder) {
            return hardwareBuilder.appID;
        }

        private static String getAppClientVersion(Builder hardwareBuilder) {
            return hardwareBuilder.appClientVersion;
        }

        private static Date getInstallTime(Builder lifecycleBuilder) {
            return lifecycleBuilder.installTime;
        }

        private static Date getUpgradeTime(Builder lifecycleBuilder) {
            return lifecycleBuilder.upgradeTime;
        }

        private static Date getFirstLaunchTime(Builder lifecycleBuilder) {
            return lifecycleBuilder.firstLaunchTime;
        }

        private static Date getLastLaunchTime(Builder lifecycleBuilder) {
            return lifecycleBuilder.lastLaunchTime;
        }
    }
}
