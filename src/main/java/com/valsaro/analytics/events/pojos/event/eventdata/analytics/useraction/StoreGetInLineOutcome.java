/*
 * Reports how a get-in-line attempt at a store ended, adding to StoreGetInLineEvent a success
 * flag, a duration, a lead id, a quoted wait time, a failure reason and a transaction id. Its four
 * overridden with* methods each call the parent to set an inherited field and return this as
 * StoreGetInLineOutcome, so one chain can mix inherited and local setters. Fields are nullable and
 * mapped to snake_case JSON keys, except duration, whose key is its field name.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.StoreIdentity;

public class StoreGetInLineOutcome extends StoreGetInLineEvent {
    @SerializedName("getinline_success")
    @Expose
    private Boolean getinlineSuccess;
    @Expose
    private Long duration;
    @SerializedName("lead_id")
    @Expose
    private String leadId;
    /**
     * getinline_wait_time is its own key, separate from the in_store_wait_time set through
     * withInStoreWaitTime. Both can appear in one event, and nothing here keeps them in agreement.
     */
    @SerializedName("getinline_wait_time")
    @Expose
    private String getinlineWaitTime;
    @SerializedName("getinline_fail_reason")
    @Expose
    private String getinlineFailReason;
    @SerializedName("getinline_trans_id")
    @Expose
    private String getinlineTransId;

    public Long getDuration() {
        return duration;
    }

    public String getGetinlineFailReason() {
        return getinlineFailReason;
    }

    public Boolean getGetinlineSuccess() {
        return getinlineSuccess;
    }

    public String getGetinlineTransId() {
        return getinlineTransId;
    }

    public String getGetinlineWaitTime() {
        return getinlineWaitTime;
    }

    public String getLeadId() {
        return leadId;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setGetinlineFailReason(String getinlineFailReason) {
        this.getinlineFailReason = getinlineFailReason;
    }

    public void setGetinlineSuccess(Boolean getinlineSuccess) {
        this.getinlineSuccess = getinlineSuccess;
    }

    public void setGetinlineTransId(String getinlineTransId) {
        this.getinlineTransId = getinlineTransId;
    }

    public void setGetinlineWaitTime(String getinlineWaitTime) {
        this.getinlineWaitTime = getinlineWaitTime;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public StoreGetInLineOutcome withDuration(Long duration) {
        this.duration = duration;
        return this;
    }

    public StoreGetInLineOutcome withGetinlineFailReason(String getinlineFailReason) {
        this.getinlineFailReason = getinlineFailReason;
        return this;
    }

    public StoreGetInLineOutcome withGetinlineSuccess(Boolean getinlineSuccess) {
        this.getinlineSuccess = getinlineSuccess;
        return this;
    }

    public StoreGetInLineOutcome withGetinlineTransId(String getinlineTransId) {
        this.getinlineTransId = getinlineTransId;
        return this;
    }

    public StoreGetInLineOutcome withGetinlineWaitTime(String getinlineWaitTime) {
        this.getinlineWaitTime = getinlineWaitTime;
        return this;
    }

    public StoreGetInLineOutcome withLeadId(String leadId) {
        this.leadId = leadId;
        return this;
    }

    /**
     * The overrides keep the fluent type, so new
     * StoreGetInLineOutcome().withGetinlineUuid(u).withGetinlineSuccess(true) works. A parent
     * with* method without an override here would return the parent type and end such a chain.
     */
    @Override
    public StoreGetInLineOutcome withGetinlineUuid(String getinlineUuid) {
        super.withGetinlineUuid(getinlineUuid);
        return this;
    }

    @Override
    public StoreGetInLineOutcome withStoreIdentity(StoreIdentity storeIdentity) {
        super.withStoreIdentity(storeIdentity);
        return this;
    }

    @Override
    public StoreGetInLineOutcome withReasonForVisit(String reasonForVisit) {
        super.withReasonForVisit(reasonForVisit);
        return this;
    }

    @Override
    public StoreGetInLineOutcome withInStoreWaitTime(String inStoreWaitTime) {
        super.withInStoreWaitTime(inStoreWaitTime);
        return this;
    }
}
