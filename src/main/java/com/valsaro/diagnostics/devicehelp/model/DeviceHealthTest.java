package com.valsaro.diagnostics.devicehelp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The health test of a device help step and the state it expects.
 */
public class DeviceHealthTest {

    @SerializedName("id") @Expose private String id;
    @SerializedName("parameters") @Expose private Parameters parameters;

    public String getId() {
        return id;
    }

    public Parameters getParameters() {
        return parameters;
    }

    @Override
    public String toString() {
        return "DeviceHealthTest{id=" + id + "}";
    }

    /**
     * Expected state: a setting enabled or not, or the preferred APNs.
     */
    public static class Parameters {
        @SerializedName("enabled") @Expose private boolean enabled;
        @SerializedName("apns") @Expose private List<Apn> apns;
        @SerializedName("permissions") @Expose private List<String> permissions = new ArrayList<>();

        public boolean isEnabled() {
            return enabled;
        }

        public List<Apn> getApns() {
            return apns;
        }

        /**
         * The permissions the test needs; empty when the configuration names none.
         */
        public List<String> getPermissions() {
            return permissions != null ? permissions : new ArrayList<String>();
        }
    }
}
