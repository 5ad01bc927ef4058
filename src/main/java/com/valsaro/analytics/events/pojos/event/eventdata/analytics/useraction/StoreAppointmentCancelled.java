/*
 * Records a store-appointment cancellation as a page-scoped analytics event. It extends
 * AnalyticsEventWithPage and adds the cancellation reason, success flag and failure reason, the
 * appointment time, lead and transaction ids, the visit reason and a nested StoreIdentity. Each
 * field maps to a snake_case JSON key through @SerializedName and stays null until set, and the
 * setters and chaining with* methods write the same fields. It does not extend
 * StoreAppointmentEvent, so it has no store_appt_uuid or in_store_wait_time and declares
 * store_identity and reason_for_visit itself.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.AnalyticsEventWithPage;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.StoreIdentity;

public class StoreAppointmentCancelled extends AnalyticsEventWithPage {
    @SerializedName("cancellation_reason")
    @Expose
    private String cancellationReason;
    /**
     * A Boolean allows three states: true, false, or null when never set. cancellation_fail_reason
     * is a separate field, and nothing ties it to a false success value.
     */
    @SerializedName("cancellation_success")
    @Expose
    private Boolean cancellationSuccess;
    @SerializedName("cancellation_fail_reason")
    @Expose
    private String cancellationFailReason;
    /**
     * The appointment time is kept as a String, not a Date, so its text goes into the JSON
     * unchanged and its format is whatever the caller supplies.
     */
    @SerializedName("store_appt_datetime")
    @Expose
    private String storeApptDatetime;
    @SerializedName("lead_id")
    @Expose
    private String leadId;
    /**
     * store_identity nests a StoreIdentity that Gson writes as a JSON sub-object; the reference is
     * stored and returned without copying.
     */
    @SerializedName("store_identity")
    @Expose
    private StoreIdentity storeIdentity;
    @SerializedName("reason_for_visit")
    @Expose
    private String reasonForVisit;
    @SerializedName("store_appt_trans_id")
    @Expose
    private String storeApptTransId;

    public String getCancellationFailReason() {
        return cancellationFailReason;
    }

    public String getCancellationReason() {
        return cancellationReason;
    }

    public Boolean getCancellationSuccess() {
        return cancellationSuccess;
    }

    public String getLeadId() {
        return leadId;
    }

    public String getReasonForVisit() {
        return reasonForVisit;
    }

    public String getStoreApptDatetime() {
        return storeApptDatetime;
    }

    public String getStoreApptTransId() {
        return storeApptTransId;
    }

    public StoreIdentity getStoreIdentity() {
        return storeIdentity;
    }

    public void setCancellationFailReason(String cancellationFailReason) {
        this.cancellationFailReason = cancellationFailReason;
    }

    public void setCancellationReason(String cancellationReason) {
        this.cancellationReason = cancellationReason;
    }

    public void setCancellationSuccess(Boolean cancellationSuccess) {
        this.cancellationSuccess = cancellationSuccess;
    }

    public void setLeadId(String leadId) {
        this.leadId = leadId;
    }

    public void setReasonForVisit(String reasonForVisit) {
        this.reasonForVisit = reasonForVisit;
    }

    public void setStoreApptDatetime(String storeApptDatetime) {
        this.storeApptDatetime = storeApptDatetime;
    }

    public void setStoreApptTransId(String storeApptTransId) {
        this.storeApptTransId = storeApptTransId;
    }

    public void setStoreIdentity(StoreIdentity storeIdentity) {
        this.storeIdentity = storeIdentity;
    }

    /**
     * The with* methods mirror the setters but return this typed as StoreAppointmentCancelled. For
     * example, withCancellationSuccess(false).withCancellationFailReason(r) sets both fields on
     * the same instance.
     */
    public StoreAppointmentCancelled withCancellationFailReason(String cancellationFailReason) {
        this.cancellationFailReason = cancellationFailReason;
        return this;
    }

    public StoreAppointmentCancelled withCancellationReason(String cancellationReason) {
        this.cancellationReason = cancellationReason;
        return this;
    }

    public StoreAppointmentCancelled withCancellationSuccess(Boolean cancellationSuccess) {
        this.cancellationSuccess = cancellationSuccess;
        return this;
    }

    public StoreAppointmentCancelled withLeadId(String leadId) {
        this.leadId = leadId;
        return this;
    }

    public StoreAppointmentCancelled withReasonForVisit(String reasonForVisit) {
        this.reasonForVisit = reasonForVisit;
        return this;
    }

    public StoreAppointmentCancelled withStoreApptDatetime(String storeApptDatetime) {
        this.storeApptDatetime = storeApptDatetime;
        return this;
    }

    public StoreAppointmentCancelled withStoreApptTransId(String storeApptTransId) {
        this.storeApptTransId = storeApptTransId;
        return this;
    }

    public StoreAppointmentCancelled withStoreIdentity(StoreIdentity storeIdentity) {
        this.storeIdentity = storeIdentity;
        return this;
    }
}
