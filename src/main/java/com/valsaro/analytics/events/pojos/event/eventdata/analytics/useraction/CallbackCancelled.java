/*
 * Records a cancelled callback as a UserAction with two optional strings, appointment_id and
 * cancel_reason. Each is set by a void setter or by a chainable with* method.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallbackCancelled extends UserAction {
    @SerializedName("appointment_id")
    @Expose
    private String appointmentId;
    @SerializedName("cancel_reason")
    @Expose
    private String cancelReason;

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    /**
     * Returns this, so both fields can be set in one expression, e.g. new
     * CallbackCancelled().withAppointmentId(a).withCancelReason(r).
     */
    public CallbackCancelled withAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
        return this;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public CallbackCancelled withCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
        return this;
    }
}
