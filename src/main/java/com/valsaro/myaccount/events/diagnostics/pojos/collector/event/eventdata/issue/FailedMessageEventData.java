package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.issue;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData;

import java.util.Date;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * FailedMessageEventData holds the EventData for a Failed message.
 */
public class FailedMessageEventData extends BaseEventData {
    
    /** The send timestamp. */
    @Expose
    @SerializedName("send_timestamp")
    public Date sendTimestamp;
    
    /** The recipient number. */
    @Expose
    @SerializedName("recipient_number")
    public String recipientNumber;
    
    /** The location lat. */
    @Expose
    @SerializedName("location_lat")
    public double locationLat;
    
    /** The location long. */
    @Expose
    @SerializedName("location_long")
    public double locationLong;
    
    /** The location precision. */
    @Expose
    @SerializedName("location_precision")
    public double locationPrecision;
    
    /** The error code. */
    @Expose
    @SerializedName("error_code")
    public long errorCode;
    
    /** The network type. */
    @Expose
    @SerializedName("network_type")
    public long networkType;
    
    
    /**
     * Instantiates a new failed message.
     */
    public FailedMessageEventData() {
    }
    
    /**
     * Instantiates a new failed message.
     *
     * @param sendTimestamp the send timestamp
     * @param recipientNumber the recipient number
     * @param locationLat the location lat
     * @param locationLong the location long
     * @param locationPrecision the location precision
     * @param errorCode the error code
     * @param networkType the network type
     * @param imeisvSvn the imeisv svn
     */
    public FailedMessageEventData(
        final Date sendTimestamp,
        final String recipientNumber,
        final double locationLat, 
        final double locationLong,
        final double locationPrecision,
        final long errorCode, 
        final long networkType,
        final String imeisvSvn) {
        // The imeisvSvn value has no field in this class. It is handed to the BaseEventData
        // constructor, and the no-argument constructor passes none.
        super(imeisvSvn);
        // Each argument is stored as given, with no null or range check. The Date is kept by
        // reference, so later changes to the caller's Date show up in this object.
        this.sendTimestamp = sendTimestamp;
        this.recipientNumber = recipientNumber;
        this.locationLat = locationLat;
        this.locationLong = locationLong;
        this.locationPrecision = locationPrecision;
        this.errorCode = errorCode;
        this.networkType = networkType;
    }
    
    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here. An instance of a
        // subclass still passes this check.
        if ((other instanceof FailedMessageEventData) == false) {
            return false;
        }
        // The cast cannot fail once the instanceof check above has passed.
        FailedMessageEventData rhs = ((FailedMessageEventData) other);
        // appendSuper folds in BaseEventData equality, so two objects whose fields match here but
        // whose base values differ are unequal. Doubles are compared by bit pattern, so NaN equals
        // NaN while 0.0 and -0.0 differ. Keep this field list matching hashCode.
        return new EqualsBuilder()
            .appendSuper(super.equals(other))
            .append(this.sendTimestamp, rhs.sendTimestamp)
            .append(this.recipientNumber, rhs.recipientNumber)
            .append(this.locationLat, rhs.locationLat)
            .append(this.locationLong, rhs.locationLong)
            .append(this.locationPrecision, rhs.locationPrecision)
            .append(this.errorCode, rhs.errorCode)
            .append(this.networkType, rhs.networkType)
            .isEquals();
    }

    /**
     * Gets the error code.
     *
     * @return the error code
     */
    public long getErrorCode() {
        // This is a primitive long. After the no-argument constructor, or after reading JSON that
        // has no error_code key, it reads 0, which looks the same as a real 0 that was sent.
        return errorCode;
    }

    /**
     * Gets the location lat.
     *
     * @return the location lat
     */
    public double getLocationLat() {
        return locationLat;
    }

    /**
     * Gets the location long.
     *
     * @return the location long
     */
    public double getLocationLong() {
        return locationLong;
    }

    /**
     * Gets the location precision.
     *
     * @return the location precision
     */
    public double getLocationPrecision() {
        return locationPrecision;
    }

    /**
     * Gets the network type.
     *
     * @return the network type
     */
    public long getNetworkType() {
        return networkType;
    }

    /**
     * Gets the recipient number.
     *
     * @return the recipient number
     */
    public String getRecipientNumber() {
        return recipientNumber;
    }

    /**
     * Gets the send timestamp.
     *
     * @return the send timestamp
     */
    public Date getSendTimestamp() {
        // Returns the stored Date itself. Changing that Date changes this object's equals and
        // hashCode results.
        return sendTimestamp;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Uses the same fields as equals, plus the base hash, so equal objects hash alike. Every
        // field is mutable, so changing one after the object is used as a set element or map key
        // breaks lookups.
        return new HashCodeBuilder()
            .appendSuper(super.hashCode())
            .append(this.sendTimestamp)
            .append(this.recipientNumber)
            .append(this.locationLat)
            .append(this.locationLong)
            .append(this.locationPrecision)
            .append(this.errorCode)
            .append(this.networkType)
            .toHashCode();
    }

    /**
     * Sets the error code.
     *
     * @param errorCode the new error code
     */
    public void setErrorCode(long errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Sets the location lat.
     *
     * @param locationLat the new location lat
     */
    public void setLocationLat(double locationLat) {
        this.locationLat = locationLat;
    }

    /**
     * Sets the location long.
     *
     * @param locationLong the new location long
     */
    public void setLocationLong(double locationLong) {
        this.locationLong = locationLong;
    }

    /**
     * Sets the location precision.
     *
     * @param locationPrecision the new location precision
     */
    public void setLocationPrecision(double locationPrecision) {
        this.locationPrecision = locationPrecision;
    }

    /**
     * Sets the network type.
     *
     * @param networkType the new network type
     */
    public void setNetworkType(long networkType) {
        this.networkType = networkType;
    }

    /**
     * Sets the recipient number.
     *
     * @param recipientNumber the new recipient number
     */
    public void setRecipientNumber(String recipientNumber) {
        this.recipientNumber = recipientNumber;
    }
    
    /**
     * Sets the send timestamp.
     *
     * @param sendTimestamp the new send timestamp
     */
    public void setSendTimestamp(Date sendTimestamp) {
        this.sendTimestamp = sendTimestamp;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Reflection lists every non-static, non-transient field, including those held in
        // BaseEventData. Recipient number and location therefore appear in the text.
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * With error code.
     *
     * @param errorCode the error code
     * @return the failed message
     */
    public FailedMessageEventData withErrorCode(long errorCode) {
        // Changes this instance and returns it for chaining. No copy is made, and every with
        // method below works the same way.
        this.errorCode = errorCode;
        return this;
    }

    /**
     * With location lat.
     *
     * @param locationLat the location lat
     * @return the failed message
     */
    public FailedMessageEventData withLocationLat(double locationLat) {
        this.locationLat = locationLat;
        return this;
    }

    /**
     * With location long.
     *
     * @param locationLong the location long
     * @return the failed message
     */
    public FailedMessageEventData withLocationLong(double locationLong) {
        this.locationLong = locationLong;
        return this;
    }

    /**
     * With location precision.
     *
     * @param locationPrecision the location precision
     * @return the failed message
     */
    public FailedMessageEventData withLocationPrecision(double locationPrecision) {
        this.locationPrecision = locationPrecision;
        return this;
    }

    /**
     * With network type.
     *
     * @param networkType the network type
     * @return the failed message
     */
    public FailedMessageEventData withNetworkType(long networkType) {
        this.networkType = networkType;
        return this;
    }

    /**
     * With recipient number.
     *
     * @param recipientNumber the recipient number
     * @return the failed message
     */
    public FailedMessageEventData withRecipientNumber(String recipientNumber) {
        this.recipientNumber = recipientNumber;
        return this;
    }


    /* (non-Javadoc)
     * @see com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.BaseEventData#withImeisvSvn(java.lang.String)
     */
    @Override
    public FailedMessageEventData withImeisvSvn(String imeisvSvn) {
        // Narrows the return type so a chain that calls withImeisvSvn can go on calling this
        // class's with methods. The value itself is stored by BaseEventData.
        super.withImeisvSvn(imeisvSvn);
        return this;
    }

    /**
     * With send timestamp.
     *
     * @param sendTimestamp the send timestamp
     * @return the failed message
     */
    public FailedMessageEventData withSendTimestamp(Date sendTimestamp) {
        // Stores the Date by reference, as the setter and constructor do.
        this.sendTimestamp = sendTimestamp;
        return this;
    }
    
    
}
