/*
 * Event payload for getting in line at a store. It builds on AnalyticsEventWithPage and adds a
 * getinline uuid, a nested StoreIdentity, and strings for the visit reason and the in-store wait
 * time. Each field has a getter, a void setter and a with* method returning StoreGetInLineEvent.
 * StoreGetInLineAttempt overrides those with* methods to return its own type.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEventWithPage;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.StoreIdentity;

public class StoreGetInLineEvent extends AnalyticsEventWithPage {
    @SerializedName("getinline_uuid")
    @Expose
    private String getinlineUuid;
    /**
     * Gson writes this as a nested JSON object under store_identity. The reference is stored as
     * passed in.
     */
    @SerializedName("store_identity")
    @Expose
    private StoreIdentity storeIdentity;
    @SerializedName("reason_for_visit")
    @Expose
    private String reasonForVisit;
    /**
     * The wait time is kept as a String, so Gson writes the text exactly as given, with no unit
     * handling or number parsing.
     */
    @SerializedName("in_store_wait_time")
    @Expose
    private String inStoreWaitTime;

    public String getGetinlineUuid() {
        return getinlineUuid;
    }

    public void setGetinlineUuid(String getinlineUuid) {
        this.getinlineUuid = getinlineUuid;
    }

    public StoreGetInLineEvent withGetinlineUuid(String getinlineUuid) {
        this.getinlineUuid = getinlineUuid;
        return this;
    }

    public StoreIdentity getStoreIdentity() {
        return storeIdentity;
    }

    public void setStoreIdentity(StoreIdentity storeIdentity) {
        this.storeIdentity = storeIdentity;
    }

    public StoreGetInLineEvent withStoreIdentity(StoreIdentity storeIdentity) {
        this.storeIdentity = storeIdentity;
        return this;
    }

    public String getReasonForVisit() {
        return reasonForVisit;
    }

    public void setReasonForVisit(String reasonForVisit) {
        this.reasonForVisit = reasonForVisit;
    }

    public StoreGetInLineEvent withReasonForVisit(String reasonForVisit) {
        this.reasonForVisit = reasonForVisit;
        return this;
    }

    public String getInStoreWaitTime() {
        return inStoreWaitTime;
    }

    public void setInStoreWaitTime(String inStoreWaitTime) {
        this.inStoreWaitTime = inStoreWaitTime;
    }

    public StoreGetInLineEvent withInStoreWaitTime(String inStoreWaitTime) {
        this.inStoreWaitTime = inStoreWaitTime;
        return this;
    }
}
