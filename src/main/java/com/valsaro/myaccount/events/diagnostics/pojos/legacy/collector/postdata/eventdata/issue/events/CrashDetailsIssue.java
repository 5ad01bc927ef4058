/*
 * Describes one crash as a Gson-mapped data holder: a package name, a version name, a numeric
 * version code and a TerminationReason. The nested TerminationReason enum has two constants, each
 * tied to a string value. Gson maps these through @SerializedName, while fromValue looks strings
 * up in a map filled once when the enum loads. The enum's toString returns that string, so
 * printing an issue shows ANR or CRASH. equals and hashCode use all four fields.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.legacy.collector.postdata.eventdata.issue.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("unused")
/**
 * Crash details issue: the package, its version and the termination reason.
 */
public class CrashDetailsIssue {

    /**
     * packageName and versionName may be null. equals and hashCode treat null as a value of its
     * own.
     */
    @SerializedName("packageName")
    @Expose
    public String packageName;
    @SerializedName("versionName")
    @Expose
    public String versionName;
    /**
     * A long that stays 0 when the JSON omits it.
     */
    @SerializedName("versionCode")
    @Expose
    public long versionCode;
    @SerializedName("terminationReason")
    @Expose
    public TerminationReason terminationReason;

    /**
     * No args constructor.
     */
    public CrashDetailsIssue() {
    }

    /**
     * @param packageName The packageName
     * @param versionName The versionName
     * @param versionCode The versionCode
     * @param terminationReason The terminationReason
     */
    public CrashDetailsIssue(String packageName, String versionName, long versionCode, TerminationReason terminationReason) {
        // Stores the arguments as given, in the order packageName, versionName, versionCode,
        // terminationReason. The two String parameters are adjacent, so swapping them still
        // compiles.
        this.packageName = packageName;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.terminationReason = terminationReason;
    }

    /**
     * @return The packageName
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * @param packageName The packageName
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public CrashDetailsIssue withPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    /**
     * @return The versionName
     */
    public String getVersionName() {
        return versionName;
    }

    /**
     * @param versionName The versionName
     */
    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public CrashDetailsIssue withVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    /**
     * @return The versionCode
     */
    public long getVersionCode() {
        return versionCode;
    }

    /**
     * @param versionCode The versionCode
     */
    public void setVersionCode(long versionCode) {
        this.versionCode = versionCode;
    }

    public CrashDetailsIssue withVersionCode(long versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    /**
     * @return The terminationReason
     */
    public TerminationReason getTerminationReason() {
        return terminationReason;
    }

    /**
     * @param terminationReason The terminationReason
     */
    public void setTerminationReason(TerminationReason terminationReason) {
        this.terminationReason = terminationReason;
    }

    /**
     * Sets the field and returns this, so it can close a chain such as
     * withPackageName(p).withTerminationReason(TerminationReason.ANR).
     */
    public CrashDetailsIssue withTerminationReason(TerminationReason terminationReason) {
        this.terminationReason = terminationReason;
        return this;
    }

    @Override
    public String toString() {
        // The terminationReason field prints through the enum's toString, which gives its value.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields, in the same order, as equals.
        return new HashCodeBuilder()
                .append(packageName)
                .append(versionName)
                .append(versionCode)
                .append(terminationReason)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Null and unrelated types return false here.
        if ((other instanceof CrashDetailsIssue) == false) {
            return false;
        }
        CrashDetailsIssue rhs = ((CrashDetailsIssue) other);
        // terminationReason compares by enum identity through equals, and a null reason only
        // matches another null.
        return new EqualsBuilder()
                .append(packageName, rhs.packageName)
                .append(versionName, rhs.versionName)
                .append(versionCode, rhs.versionCode)
                .append(terminationReason, rhs.terminationReason)
                .isEquals();
    }

    /**
     * Each constant carries text equal to its name. value is what fromValue matches and what
     * toString returns.
     */
    public enum TerminationReason {

        @SerializedName("ANR")
        ANR("ANR"),
        @SerializedName("CRASH")
        CRASH("CRASH");

        /**
         * Keyed by each constant's value, so "CRASH" maps to CRASH. Only the static block below
         * fills it.
         */
        public static final Map<String, TerminationReason> valueMap =
                new HashMap<String, TerminationReason>();
        public final String value;

        static {
            // The static block runs after both constants are built, so values() already returns
            // ANR and CRASH. If two constants shared a value, the later one would replace the
            // earlier map entry.
            final TerminationReason[] values = TerminationReason.values();
            for (TerminationReason i : values) {
                valueMap.put(i.value, i);
            }
        }

        TerminationReason(final String value) {
            this.value = value;
        }

        /**
         * Performs an exact, case-sensitive lookup: fromValue("CRASH") returns CRASH, while
         * "crash" and null find nothing.
         */
        public static TerminationReason fromValue(final String value) {

            final TerminationReason byValue = valueMap.get(value);
            // An unknown input throws IllegalArgumentException with the string as its message.
            // This is stricter than Gson's parsing, which yields null.
            if (byValue == null) {
                throw new IllegalArgumentException(value);
            }
            return byValue;
        }

        @Override
        public String toString() {
            // Returns value instead of the constant name. The two are equal here, but fromValue
            // depends on value.
            return value;
        }
    }
}
