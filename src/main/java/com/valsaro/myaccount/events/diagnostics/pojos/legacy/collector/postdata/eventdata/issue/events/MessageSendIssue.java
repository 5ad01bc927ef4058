/*
 * Describes one failed message send as a Gson-mapped data holder. It stores the send time,
 * recipient number, a NetworkType, a latitude and longitude pair and a numeric error code. The
 * nested NetworkType enum ties each constant to the string used in JSON. Gson maps those constants
 * through @SerializedName, and fromValue offers a strict lookup through a map built when the enum
 * loads. The JSON key long is held in a field named longitude, with getLong and setLong as its
 * accessors. equals and hashCode use all six fields.
 */
package com.valsaro.myaccount.events.diagnostics.pojos.legacy.collector.postdata.eventdata.issue.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("unused")
/**
 * Message send issue details.
 */
public class MessageSendIssue {

    /**
     * java.util.Date is mutable and is held by reference: the constructor, getter, setter and
     * withMessageSendTime all pass the same object. Changing that Date later changes what equals
     * and hashCode see for this issue.
     */
    @SerializedName("messageSendTime")
    @Expose
    public Date messageSendTime;
    @SerializedName("recipientNumber")
    @Expose
    public String recipientNumber;
    @SerializedName("networkType")
    @Expose
    public NetworkType networkType;
    /**
     * lat and longitude default to 0.0 when absent, which looks the same as a real 0.0 reading. No
     * range is checked.
     */
    @SerializedName("lat")
    @Expose
    public double lat;
    @SerializedName("long")
    @Expose
    public double longitude;
    @SerializedName("errorCode")
    @Expose
    public long errorCode;

    /**
     * No args constructor.
     */
    public MessageSendIssue() {
    }

    /**
     * @param messageSendTime The messageSendTime
     * @param recipientNumber The recipientNumber
     * @param networkType The networkType
     * @param lat The lat
     * @param longitude The longitude
     * @param errorCode The errorCode
     */
    public MessageSendIssue(Date messageSendTime, String recipientNumber, NetworkType networkType, double lat, double longitude, long errorCode) {
        // lat comes before longitude, and both are doubles, so passing them swapped still
        // compiles.
        this.messageSendTime = messageSendTime;
        this.recipientNumber = recipientNumber;
        this.networkType = networkType;
        this.lat = lat;
        this.longitude = longitude;
        this.errorCode = errorCode;
    }

    /**
     * @return The messageSendTime
     */
    public Date getMessageSendTime() {
        return messageSendTime;
    }

    /**
     * @param messageSendTime The messageSendTime
     */
    public void setMessageSendTime(Date messageSendTime) {
        this.messageSendTime = messageSendTime;
    }

    public MessageSendIssue withMessageSendTime(Date messageSendTime) {
        this.messageSendTime = messageSendTime;
        return this;
    }

    /**
     * @return The recipientNumber
     */
    public String getRecipientNumber() {
        return recipientNumber;
    }

    /**
     * @param recipientNumber The recipientNumber
     */
    public void setRecipientNumber(String recipientNumber) {
        this.recipientNumber = recipientNumber;
    }

    public MessageSendIssue withRecipientNumber(String recipientNumber) {
        this.recipientNumber = recipientNumber;
        return this;
    }

    /**
     * @return The networkType
     */
    public NetworkType getNetworkType() {
        return networkType;
    }

    /**
     * @param networkType The networkType
     */
    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public MessageSendIssue withNetworkType(NetworkType networkType) {
        this.networkType = networkType;
        return this;
    }

    /**
     * @return The lat
     */
    public double getLat() {
        return lat;
    }

    /**
     * @param lat The lat
     */
    public void setLat(double lat) {
        this.lat = lat;
    }

    public MessageSendIssue withLat(double lat) {
        this.lat = lat;
        return this;
    }

    /**
     * @return The longitude
     */
    public double getLong() {
        // Named getLong after the JSON key, not after the field.
        return longitude;
    }

    /**
     * @param longitude The longitude
     */
    public void setLong(double longitude) {
        this.longitude = longitude;
    }

    public MessageSendIssue withLong(double longitude) {
        this.longitude = longitude;
        return this;
    }

    /**
     * @return The errorCode
     */
    public long getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode The errorCode
     */
    public void setErrorCode(long errorCode) {
        this.errorCode = errorCode;
    }

    public MessageSendIssue withErrorCode(long errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    @Override
    public String toString() {
        // Shows the field as longitude, not long, because reflection reads the Java name.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder hashes the doubles through their bit patterns, which matches how equals
        // compares them.
        return new HashCodeBuilder()
                .append(messageSendTime)
                .append(recipientNumber)
                .append(networkType)
                .append(lat)
                .append(longitude)
                .append(errorCode)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Null and other types return false.
        if ((other instanceof MessageSendIssue) == false) {
            return false;
        }
        MessageSendIssue rhs = ((MessageSendIssue) other);
        // The doubles compare by Double.doubleToLongBits, so NaN equals NaN while 0.0 and -0.0
        // differ. The Date compares through Date.equals, which means the same millisecond.
        return new EqualsBuilder()
                .append(messageSendTime, rhs.messageSendTime)
                .append(recipientNumber, rhs.recipientNumber)
                .append(networkType, rhs.networkType)
                .append(lat, rhs.lat)
                .append(longitude, rhs.longitude)
                .append(errorCode, rhs.errorCode)
                .isEquals();
    }

    /**
     * A constant name differs from its value where the value is not a legal identifier: 3G becomes
     * _3_G, 2G becomes _2_G and WFC2 becomes WFC_2.
     */
    public enum NetworkType {

        @SerializedName("LTE")
        LTE("LTE"),
        @SerializedName("WFC2")
        WFC_2("WFC2"),
        @SerializedName("WFC1")
        WFC_1("WFC1"),
        @SerializedName("3G")
        _3_G("3G"),
        @SerializedName("2G")
        _2_G("2G"),
        @SerializedName("SEARCHING")
        SEARCHING("SEARCHING"),
        @SerializedName("AIRPLANE")
        AIRPLANE("AIRPLANE"),
        @SerializedName("VIDEO")
        VIDEO("VIDEO"),
        @SerializedName("NA")
        NA("NA");
        /**
         * Keyed by value, so "3G" maps to _3_G, and a lookup by a constant name such as "_3_G"
         * misses.
         */
        public static final Map<String, NetworkType> valueMap =
                new HashMap<String, NetworkType>();
        public final String value;

        static {
            // Runs after all nine constants exist, putting one entry per constant value into the
            // map.
            final NetworkType[] values = NetworkType.values();
            for (NetworkType i : values) {
                valueMap.put(i.value, i);
            }
        }

        NetworkType(final String value) {
            this.value = value;
        }

        /**
         * Performs an exact, case-sensitive lookup: fromValue("WFC1") returns WFC_1, while "wfc1",
         * "WFC_1" and null throw IllegalArgumentException.
         */
        public static NetworkType fromValue(final String value) {
            final NetworkType byValue = valueMap.get(value);
            if (byValue == null) {
                throw new IllegalArgumentException(value);
            }
            return byValue;
        }

        @Override
        public String toString() {
            // Returns the value, so _3_G prints as 3G. NetworkType.valueOf expects the constant
            // name and would reject "3G", so fromValue is the inverse of this method.
            return value;
        }
    }
}
