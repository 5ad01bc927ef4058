package com.valsaro.myaccount.events.diagnostics.pojos.collector.event.eventdata.customer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * RTP statistics for the downlink of a voice call.
 */
public class VoiceCallPhoneRTPDLStatEntryData {

    /**
     * A key missing from the JSON leaves its double at 0.0, which cannot be told apart from a
     * measured zero.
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

    public VoiceCallPhoneRTPDLStatEntryData() {
    }

    /**
     * @param delay end to end delay
     * @param lossRate fraction of RTP that is lost
     * @param measuredPeriod period in seconds when the RTP statistics is being measured
     * @param jitter inter-RTP arrival time jitter
     * @param eventInfo metadata for internal use
     */
    public VoiceCallPhoneRTPDLStatEntryData(double lossRate, double delay, double jitter, double measuredPeriod, VoiceCallCommonData eventInfo) {
        // The first four parameters are all double, so swapping two of them still compiles.
        // Callers must keep the order lossRate, delay, jitter, measuredPeriod.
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
     * @return inter-RTP arrival time jitter
     */
    public double getJitter() {
        return jitter;
    }

    /**
     * @return fraction of RTP that is lost
     */
    public double getLossRate() {
        return lossRate;
    }

    /**
     * @return period in seconds when the RTP statistics is being measured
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

    public VoiceCallPhoneRTPDLStatEntryData withDelay(double delay) {
        this.delay = delay;
        return this;
    }

    public VoiceCallPhoneRTPDLStatEntryData withEventInfo(VoiceCallCommonData eventInfo) {
        this.eventInfo = eventInfo;
        return this;
    }

    public VoiceCallPhoneRTPDLStatEntryData withJitter(double jitter) {
        this.jitter = jitter;
        return this;
    }

    public VoiceCallPhoneRTPDLStatEntryData withLossRate(double lossRate) {
        this.lossRate = lossRate;
        return this;
    }

    public VoiceCallPhoneRTPDLStatEntryData withMeasuredPeriod(double measuredPeriod) {
        this.measuredPeriod = measuredPeriod;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Doubles are hashed through their bit pattern, which matches how equals compares them.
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
        // An uplink entry with identical numbers fails this check, so it is never equal to a
        // downlink entry.
        if ((other instanceof VoiceCallPhoneRTPDLStatEntryData) == false) {
            return false;
        }
        VoiceCallPhoneRTPDLStatEntryData rhs = ((VoiceCallPhoneRTPDLStatEntryData) other);
        // Doubles compare by bit pattern, so NaN equals NaN while 0.0 and -0.0 differ. A null
        // eventInfo equals only another null.
        return new EqualsBuilder()
                .append(lossRate, rhs.lossRate)
                .append(delay, rhs.delay)
                .append(jitter, rhs.jitter)
                .append(measuredPeriod, rhs.measuredPeriod)
                .append(eventInfo, rhs.eventInfo)
                .isEquals();
    }

}
