/*
 * Request body for cancelling an appointment: the appointment id, the lead id and a free-text
 * cancel reason. Each field is marked @Expose, so a Gson instance that serializes only annotated
 * fields still sends them.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment.model;

import com.google.gson.annotations.Expose;

import unnamed.au0;

public class CancelAppointment extends au0{

    @Expose
    public String appointmentId;
    @Expose
    public String leadId;
    @Expose
    public String reasonForCancel;

    /**
     * All three fields start as null until they are set.
     */
    public CancelAppointment(){}

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getLeadId() {
        return leadId;
    }

    public String getReasonForCancel() {
        return reasonForCancel;
    }

    public void setAppointmentId(String value) {
        appointmentId = value;
    }

    public void setLeadId(String value) {
        leadId = value;
    }

    public void setReasonForCancel(String value) {
        reasonForCancel = value;
    }
}
