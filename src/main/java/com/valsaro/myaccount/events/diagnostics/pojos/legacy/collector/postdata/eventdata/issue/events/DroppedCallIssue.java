/*
 * Records one dropped call as a Gson-mapped data holder. It stores when the call started and
 * failed, a call number, and the imei, imsi and msisdn strings, all as public fields with matching
 * getters, setters and chaining with* methods. The code derives no values and runs no checks; each
 * write path simply assigns. equals and hashCode cover all six fields, and toString prints them
 * all by reflection.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.legacy.collector.postdata.eventdata.issue.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Dropped call issue details.
 */
public class DroppedCallIssue {

    /**
     * Both times are longs that stay 0 when absent. The code does not require callFailureTime to
     * be at or after callStartTime, and it fixes no unit.
     */
    @SerializedName("callStartTime")
    @Expose
    public long callStartTime;
    @SerializedName("callFailureTime")
    @Expose
    public long callFailureTime;
    /**
     * Kept as a String, so leading zeros or a plus sign survive. No format is checked.
     */
    @SerializedName("callNumber")
    @Expose
    public String callNumber;
    /**
     * imei, imsi and msisdn are plain strings, stored as given, and may be null.
     */
    @SerializedName("imei")
    @Expose
    public String imei;
    @SerializedName("imsi")
    @Expose
    public String imsi;
    @SerializedName("msisdn")
    @Expose
    public String msisdn;

    /**
     * No args constructor.
     */
    public DroppedCallIssue() {
    }

    /**
     * @param callStartTime The callStartTime
     * @param callFailureTime The callFailureTime
     * @param callNumber The callNumber
     * @param imei The imei
     * @param imsi The imsi
     * @param msisdn The msisdn
     */
    public DroppedCallIssue(long callStartTime, long callFailureTime, String callNumber, String imei, String imsi, String msisdn) {
        // The argument order is callStartTime, callFailureTime, callNumber, imei, imsi, msisdn.
        // Swapping the two longs or any of the four Strings still compiles, so callers must keep
        // this order.
        this.callStartTime = callStartTime;
        this.callFailureTime = callFailureTime;
        this.callNumber = callNumber;
        this.imei = imei;
        this.imsi = imsi;
        this.msisdn = msisdn;
    }

    /**
     * @return The callStartTime
     */
    public long getCallStartTime() {
        return callStartTime;
    }

    /**
     * @param callStartTime The callStartTime
     */
    public void setCallStartTime(long callStartTime) {
        this.callStartTime = callStartTime;
    }

    /**
     * Returns this for chaining, for example new
     * DroppedCallIssue().withCallStartTime(1000).withCallFailureTime(4000).
     */
    public DroppedCallIssue withCallStartTime(long callStartTime) {
        this.callStartTime = callStartTime;
        return this;
    }

    /**
     * @return The callFailureTime
     */
    public long getCallFailureTime() {
        return callFailureTime;
    }

    /**
     * @param callFailureTime The callFailureTime
     */
    public void setCallFailureTime(long callFailureTime) {
        this.callFailureTime = callFailureTime;
    }

    public DroppedCallIssue withCallFailureTime(long callFailureTime) {
        this.callFailureTime = callFailureTime;
        return this;
    }

    /**
     * @return The callNumber
     */
    public String getCallNumber() {
        return callNumber;
    }

    /**
     * @param callNumber The callNumber
     */
    public void setCallNumber(String callNumber) {
        this.callNumber = callNumber;
    }

    public DroppedCallIssue withCallNumber(String callNumber) {
        this.callNumber = callNumber;
        return this;
    }

    /**
     * @return The imei
     */
    public String getImei() {
        return imei;
    }

    /**
     * @param imei The imei
     */
    public void setImei(String imei) {
        this.imei = imei;
    }

    public DroppedCallIssue withImei(String imei) {
        this.imei = imei;
        return this;
    }

    /**
     * @return The imsi
     */
    public String getImsi() {
        return imsi;
    }

    /**
     * @param imsi The imsi
     */
    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public DroppedCallIssue withImsi(String imsi) {
        this.imsi = imsi;
        return this;
    }

    /**
     * @return The msisdn
     */
    public String getMsisdn() {
        return msisdn;
    }

    /**
     * @param msisdn The msisdn
     */
    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public DroppedCallIssue withMsisdn(String msisdn) {
        this.msisdn = msisdn;
        return this;
    }

    @Override
    public String toString() {
        // reflectionToString includes every field in the output, the imei, imsi and msisdn strings
        // among them.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the six fields in the same order that equals compares them, keeping equal objects
        // on equal hash codes.
        return new HashCodeBuilder()
                .append(callStartTime)
                .append(callFailureTime)
                .append(callNumber)
                .append(imei)
                .append(imsi)
                .append(msisdn)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // A null argument or another type returns false.
        if ((other instanceof DroppedCallIssue) == false) {
            return false;
        }
        DroppedCallIssue rhs = ((DroppedCallIssue) other);
        // The two longs compare by value and the four strings by String.equals, with null matching
        // only null. For example, two issues that differ only in imsi are unequal.
        return new EqualsBuilder()
                .append(callStartTime, rhs.callStartTime)
                .append(callFailureTime, rhs.callFailureTime)
                .append(callNumber, rhs.callNumber)
                .append(imei, rhs.imei)
                .append(imsi, rhs.imsi)
                .append(msisdn, rhs.msisdn)
                .isEquals();
    }
}
