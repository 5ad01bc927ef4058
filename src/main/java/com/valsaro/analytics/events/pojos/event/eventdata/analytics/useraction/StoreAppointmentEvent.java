/*
 * Base page-scoped analytics event for store appointments. It extends AnalyticsEventWithPage with
 * an appointment uuid, a nested StoreIdentity, the reason for the visit and the in-store wait
 * time, each a nullable field mapped to a snake_case JSON key. StoreAppointmentOutcome builds on
 * it and overrides its with* methods so that chains keep the subclass type.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEventWithPage;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.StoreIdentity;

public class StoreAppointmentEvent extends AnalyticsEventWithPage {
    @SerializedName("store_appt_uuid")
    @Expose
    private String storeApptUuid;
    @SerializedName("store_identity")
    @Expose
    private StoreIdentity storeIdentity;
    @SerializedName("reason_for_visit")
    @Expose
    private String reasonForVisit;
    /**
     * The wait time is a String, so any unit or format lives in the text the caller passes.
     */
    @SerializedName("in_store_wait_time")
    @Expose
    private String inStoreWaitTime;

    public String getInStoreWaitTime() {
        return inStoreWaitTime;
    }

    public String getReasonForVisit() {
        return reasonForVisit;
    }

    public String getStoreApptUuid() {
        return storeApptUuid;
    }

    public StoreIdentity getStoreIdentity() {
        return storeIdentity;
    }

    public void setInStoreWaitTime(String inStoreWaitTime) {
        this.inStoreWaitTime = inStoreWaitTime;
    }

    public void setReasonForVisit(String reasonForVisit) {
        this.reasonForVisit = reasonForVisit;
    }

    public void setStoreApptUuid(String storeApptUuid) {
        this.storeApptUuid = storeApptUuid;
    }

    public void setStoreIdentity(StoreIdentity storeIdentity) {
        this.storeIdentity = storeIdentity;
    }

    /**
     * The with* methods return this typed as StoreAppointmentEvent. StoreAppointmentOutcome
     * overrides all four with a narrower return type, so any change to a signature here must be
     * matched there.
     */
    public StoreAppointmentEvent withInStoreWaitTime(String inStoreWaitTime) {
        this.inStoreWaitTime = inStoreWaitTime;
        return this;
    }

    public StoreAppointmentEvent withReasonForVisit(String reasonForVisit) {
        this.reasonForVisit = reasonForVisit;
        return this;
    }

    public StoreAppointmentEvent withStoreApptUuid(String storeApptUuid) {
        this.storeApptUuid = storeApptUuid;
        return this;
    }

    public StoreAppointmentEvent withStoreIdentity(StoreIdentity storeIdentity) {
        this.storeIdentity = storeIdentity;
        return this;
    }
}
