/*
 * Describes one application's share of battery use: an ApplicationIdentifier, whether the app ran
 * as FOREGROUND or BACKGROUND, and a usage figure. The class does not extend AggregateEventData,
 * so it carries no period of its own, and equals and hashCode use only its three fields. The
 * nested AppType enum travels through Gson by its @SerializedName text. Its fromValue method turns
 * that same text back into a constant.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.aggregate;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.shared.ApplicationIdentifier;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

public class AggregateBatteryUsageEntryData
{

    @SerializedName("application")
    @Expose
    public ApplicationIdentifier application;
    /**
     * Stays null when app_type is absent from the JSON.
     */
    @SerializedName("app_type")
    @Expose
    public AppType appType;
    @SerializedName("battery_usage")
    @Expose
    public double batteryUsage;

    public AggregateBatteryUsageEntryData() {
    }

    public AggregateBatteryUsageEntryData(ApplicationIdentifier application, AppType appType, double batteryUsage) {
        this.application = application;
        this.appType = appType;
        this.batteryUsage = batteryUsage;
    }

    /**
     * 
     * @return
     *     The application
     */
    public ApplicationIdentifier getApplication() {
        return application;
    }

    /**
     * 
     * @param application
     *     The application
     */
    public void setApplication(ApplicationIdentifier application) {
        this.application = application;
    }

    /**
     * 
     * @return
     *     The appType
     */
    public AppType getAppType() {
        return appType;
    }

    /**
     * 
     * @param appType
     *     The app_type
     */
    public void setAppType(AppType appType) {
        this.appType = appType;
    }

    /**
     * 
     * @return
     *     The batteryUsage
     */
    public double getBatteryUsage() {
        return batteryUsage;
    }

    /**
     * 
     * @param batteryUsage
     *     The battery_usage
     */
    public void setBatteryUsage(double batteryUsage) {
        this.batteryUsage = batteryUsage;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // There is no appendSuper because the class extends Object directly. appType adds the
        // enum's identity-based hashCode, so the result is stable within one JVM run but can
        // differ between runs.
        return new HashCodeBuilder()
            .append(application).append(appType).append(batteryUsage).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof AggregateBatteryUsageEntryData) == false) {
            return false;
        }
        AggregateBatteryUsageEntryData rhs = ((AggregateBatteryUsageEntryData) other);
        // batteryUsage is compared by bit pattern, so NaN equals NaN; application is compared with
        // its own equals method.
        return new EqualsBuilder()
            .append(application, rhs.application).append(appType, rhs.appType).append(batteryUsage, rhs.batteryUsage).isEquals();
    }

    public enum AppType {

        @SerializedName("FOREGROUND")
        FOREGROUND("FOREGROUND"),
        @SerializedName("BACKGROUND")
        BACKGROUND("BACKGROUND");
        public final String value;
        /**
         * Reverse lookup from wire text to constant, filled once by the static block below. In an
         * enum the constants already exist when that block runs, so values() is complete.
         */
        public final static Map<String, AppType> byValue = new HashMap<String,AppType>();

        static {
            for (AppType at: values()) {
                byValue.put(at.value, at);
            }
        }

        private AppType(String value) {
            this.value = value;
        }

        /**
         * The lookup is exact and case-sensitive: fromValue("BACKGROUND") returns BACKGROUND.
         * Input such as "background", any unknown string, or null finds nothing and throws
         * IllegalArgumentException with the input as its message.
         */
        public static AppType fromValue(String value) {
            AppType at = byValue.get(value);
            if (at == null) {
                throw new IllegalArgumentException(value);
            }
            return at;
        }

        @Override
        public String toString() {
            return value;
        }

    }

/**
 * Chainable setters returning this. With no superclass fields, this class has no period or
 * imeisvSvn overrides.
 */
public AggregateBatteryUsageEntryData withApplication(ApplicationIdentifier application) {
    this.application = application;
    return this;
}

public AggregateBatteryUsageEntryData withAppType(AppType appType) {
    this.appType = appType;
    return this;
}

public AggregateBatteryUsageEntryData withBatteryUsage(double batteryUsage) {
    this.batteryUsage = batteryUsage;
    return this;
}

}
