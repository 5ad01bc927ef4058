/*
 * Voice intent row for downlink RTP statistics: delay, jitter, loss rate and measured period.
 * Units are not set here. Each value is a primitive double, so a value never set is stored and
 * read back as 0.0. It has the same fields as VoiceCallPhoneRTPULStat but lives in its own table.
 */
package com.valsaro.diagnostics.echolocate.voice.data;

import com.j256.ormlite.field.DatabaseField;

/**
 * Summarized information for Voice call phone RTP DL.
 */
public class VoiceCallPhoneRTPDLStat extends BaseVoiceIntent {

    @DatabaseField
    private double delay;
    @DatabaseField
    private double jitter;
    @DatabaseField
    private double lossRate;
    @DatabaseField
    private double measuredPeriod;

    public VoiceCallPhoneRTPDLStat() {
    }

    public double getDelay() {
        return delay;
    }

    public double getJitter() {
        return jitter;
    }

    public double getLossRate() {
        return lossRate;
    }

    public double getMeasuredPeriod() {
        return measuredPeriod;
    }

    /**
     * Stores the value as given; negative, NaN and infinite values are not rejected.
     */
    public void setDelay(double delay) {
        this.delay = delay;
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

    public VoiceCallPhoneRTPDLStat(long timestamp) {
        super(timestamp);
    }
}
