/*
 * Reports how a store-appointment attempt ended, adding to StoreAppointmentEvent a success flag, a
 * duration, a lead id, a failure reason, a transaction id and the booked date-time. The inherited
 * with* methods are overridden only to narrow their return type: each calls the parent method to
 * set the inherited field, then returns this as StoreAppointmentOutcome. That lets one fluent
 * chain set fields from both levels, and Gson writes the fields of this class and its parents into
 * one JSON object.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.StoreIdentity;

public class StoreAppointmentOutcome extends StoreAppointmentEvent {
    @SerializedName("store_appt_success")
    @Expose
    private Boolean storeApptSuccess;
    @Expose
    private Long duration;
    /**
     * lead_id, store_appt_trans_id and store_appt_datetime use the same keys as in
     * StoreAppointmentCancelled but are declared again here, because the two classes share no
     * parent below AnalyticsEventWithPage.
     */
    @SerializedName("lead_id")
    @Expose
    private String leadId;
    @SerializedName("store_appt_fail_reason")
    @Expose
    private String storeApptFailReason;
    @SerializedName("store_appt_trans_id")
    @Expose
    private String storeApptTransId;
    @SerializedName("store_appt_datetime")
    @Expose
    private String storeApptDatetime;

    public Long getDuration() {
        return duration;
    }

    public String getLeadId() {
        return leadId;
    }

    public String getStoreApptDatetime() {
        return storeApptDatetime;
    }

    public String getStoreApptFailReason() {
        return storeApptFailReason;
    }

    public Boolean getStoreApptSuccess() {
        return storeApptSuccess;
    }

    public String getStoreApptTransId() {
        return storeApptTransId;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setStoreApptDatetime(String storeApptDatetime) {
        this.storeApptDatetime = storeApptDatetime;
    }

    public void setStoreApptFailReason(String storeApptFailReason) {
        this.storeApptFailReason = storeApptFailReason;
    }

    public void setStoreApptSuccess(Boolean storeApptSuccess) {
        this.storeApptSuccess = storeApptSuccess;
    }

    public void setStoreApptTransId(String storeApptTransId) {
        this.storeApptTransId = storeApptTransId;
    }

    public StoreAppointmentOutcome withDuration(Long duration) {
        this.duration = duration;
        return this;
    }

    public StoreAppointmentOutcome withLeadId(String leadId) {
        this.leadId = leadId;
        return this;
    }

    public StoreAppointmentOutcome withStoreApptDatetime(String storeApptDatetime) {
        this.storeApptDatetime = storeApptDatetime;
        return this;
    }

    public StoreAppointmentOutcome withStoreApptFailReason(String storeApptFailReason) {
        this.storeApptFailReason = storeApptFailReason;
        return this;
    }

    public StoreAppointmentOutcome withStoreApptSuccess(Boolean storeApptSuccess) {
        this.storeApptSuccess = storeApptSuccess;
        return this;
    }

    public StoreAppointmentOutcome withStoreApptTransId(String storeApptTransId) {
        this.storeApptTransId = storeApptTransId;
        return this;
    }

    /**
     * As a worked case, new StoreAppointmentOutcome().withReasonForVisit(r).withDuration(d)
     * compiles only because this override returns StoreAppointmentOutcome. With the parent's
     * return type, the chain would be typed StoreAppointmentEvent, which has no withDuration.
     */
    @Override
    public StoreAppointmentOutcome withInStoreWaitTime(String inStoreWaitTime) {
        // The parent method assigns the private field it owns; its return value is dropped in
        // favour of this, which is the same object with the narrower type.
        super.withInStoreWaitTime(inStoreWaitTime);
        return this;
    }

    @Override
    public StoreAppointmentOutcome withReasonForVisit(String reasonForVisit) {
        super.withReasonForVisit(reasonForVisit);
        return this;
    }

    @Override
    public StoreAppointmentOutcome withStoreApptUuid(String storeApptUuid) {
        super.withStoreApptUuid(storeApptUuid);
        return this;
    }

    @Override
    public StoreAppointmentOutcome withStoreIdentity(StoreIdentity storeIdentity) {
        super.withStoreIdentity(storeIdentity);
        return this;
    }
}
