package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * RTP statistics for the uplink of a voice call.
 */
public class VoiceCallPhoneRTPULStatEntryData {

    /**
     * Absent keys read as 0.0 because primitive doubles have no null, so zero may mean "not
     * reported".
     */
    @SerializedName("loss_rate")
    @Expose
    public double lossRate;
    @SerializedName("delay")
    @Expose
    public double delay;
    @SerializedName("jitter")
    @Expose
    public double jitter;
    @SerializedName("measured_period")
    @Expose
    public double measuredPeriod;
    @SerializedName("event_info")
    @Expose
    public VoiceCallCommonData eventInfo;

    public VoiceCallPhoneRTPULStatEntryData() {
    }

    /**
     * @param delay end to end delay
     * @param lossRate fraction of RTP that is lost
     * @param measuredPeriod period in seconds when the RTP statistics is being measured
     * @param jitter inter-RTP arrival time jitter
     * @param eventInfo metadata for internal use
     */
    public VoiceCallPhoneRTPULStatEntryData(double lossRate, double delay, double jitter, double measuredPeriod, VoiceCallCommonData eventInfo) {
        // All four leading arguments are double. A call with delay and lossRate swapped compiles
        // and silently stores wrong figures.
        this.lossRate = lossRate;
        this.delay = delay;
        this.jitter = jitter;
        this.measuredPeriod = measuredPeriod;
        this.eventInfo = eventInfo;
    }

    /**
     * @return the end to end delay
     */
    public double getDelay() {
        return delay;
    }

    /**
     * @return the metadata
     */
    public VoiceCallCommonData getEventInfo() {
        return eventInfo;
    }

    /**
     * @return the inter-RTP arrival time jitter
     */
    public double getJitter() {
        return jitter;
    }

    /**
     * @return the fraction of RTP that is lost
     */
    public double getLossRate() {
        return lossRate;
    }

    /**
     * @return the period in seconds when the RTP statistics is being measured
     */
    public double getMeasuredPeriod() {
        return measuredPeriod;
    }

    public void setDelay(double delay) {
        this.delay = delay;
    }

    public void setEventInfo(VoiceCallCommonData eventInfo) {
        this.eventInfo = eventInfo;
    }

    public void setJitter(double jitter) {
        this.jitter = jitter;
    }

    public void setLossRate(double lossRate) {
        this.lossRate = lossRate;
    }

    public void setMeasuredPeriod(double measuredPeriod) {
        this.measuredPeriod = measuredPeriod;
    }

    public VoiceCallPhoneRTPULStatEntryData withDelay(double delay) {
        this.delay = delay;
        return this;
    }

    public VoiceCallPhoneRTPULStatEntryData withEventInfo(VoiceCallCommonData eventInfo) {
        this.eventInfo = eventInfo;
        return this;
    }

    public VoiceCallPhoneRTPULStatEntryData withJitter(double jitter) {
        this.jitter = jitter;
        return this;
    }

    public VoiceCallPhoneRTPULStatEntryData withLossRate(double lossRate) {
        this.lossRate = lossRate;
        return this;
    }

    public VoiceCallPhoneRTPULStatEntryData withMeasuredPeriod(double measuredPeriod) {
        this.measuredPeriod = measuredPeriod;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with doubles hashed by bit pattern, so equal entries
        // always share a hash.
        return new HashCodeBuilder()
                .append(lossRate)
                .append(delay)
                .append(jitter)
                .append(measuredPeriod)
                .append(eventInfo)
                .toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Only this class or a subclass passes. A downlink entry with the same values is rejected
        // here.
        if ((other instanceof VoiceCallPhoneRTPULStatEntryData) == false) {
            return false;
        }
        VoiceCallPhoneRTPULStatEntryData rhs = ((VoiceCallPhoneRTPULStatEntryData) other);
        // NaN is treated as equal to NaN, and 0.0 as different from -0.0, because doubles are
        // compared through their bits.
        return new EqualsBuilder()
                .append(lossRate, rhs.lossRate)
                .append(delay, rhs.delay)
                .append(jitter, rhs.jitter)
                .append(measuredPeriod, rhs.measuredPeriod)
                .append(eventInfo, rhs.eventInfo)
                .isEquals();
    }

}
