/*
 * Holds one appointment's identifiers, date, time and reschedule setting as plain strings, with a
 * getter and setter per field. Every field is marked @Expose, so Gson still includes them when it
 * is set to serialize only annotated fields.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment.model;

import com.google.gson.annotations.Expose;

import unnamed.au0;

public class Appointment extends au0{

    @Expose
    public String appointmentId;
    @Expose
    public String appointmentDate;
    @Expose
    public String appointmentTime;
    @Expose
    public String leadId;
    @Expose
    public String storeId;
    @Expose
    public String transactionId;
    /**
     * autoReschedule is a String, not a boolean, so any text the payload carries is kept as is and
     * nothing here checks it.
     */
    @Expose
    public String autoReschedule;

    /**
     * The no-argument constructor is what Gson and callers use. Every field starts as null until
     * it is set or parsed.
     */
    public Appointment () {
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public String getLeadId() {
        return leadId;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getAutoReschedule() {
        return autoReschedule;
    }



    public void setAppointmentDate(String value) {
        appointmentDate = value;
    }

    public void setAppointmentId(String value) {
        appointmentId = value;
    }

    public void setAppointmentTime(String value) {
        appointmentTime = value;
    }

    public void setLeadId(String value) {
        leadId = value;
    }

    public void setStoreId(String value) {
        storeId = value;
    }

    public void setTransactionId(String value) {
        transactionId = value;
    }

    public void setAutoReschedule(String value) {
        autoReschedule = value;
    }
}
