/*
 * Voice intent row for uplink RTP statistics, with the same four fields as the downlink class but
 * in a separate table. Each value is a primitive double, so an unset value reads 0.0 and cannot be
 * told apart from a real zero. Units are not defined here.
 */
package com.valsaro.diagnostics.echolocate.voice.data;

import com.j256.ormlite.field.DatabaseField;

/**
 * Summarized information for Voice call phone RTP UL.
 */
public class VoiceCallPhoneRTPULStat extends BaseVoiceIntent {

    @DatabaseField
    private double delay;
    @DatabaseField
    private double jitter;
    @DatabaseField
    private double lossRate;
    @DatabaseField
    private double measuredPeriod;

    public VoiceCallPhoneRTPULStat() {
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

    public VoiceCallPhoneRTPULStat(long timestamp) {
        super(timestamp);
    }
}
