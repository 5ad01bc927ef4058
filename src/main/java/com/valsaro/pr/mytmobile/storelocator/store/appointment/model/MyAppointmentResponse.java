/*
 * Wraps a list of AppointmentListItem together with the inherited status fields. toString prints
 * only the list, which for standard JDK lists renders each item through its own toString.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment.model;

import com.google.gson.annotations.Expose;

import java.util.List;

public class MyAppointmentResponse extends SalesforceResponse {

    @Expose
    public List<AppointmentListItem> appointmentList;

    public MyAppointmentResponse(){}

    public List<AppointmentListItem> getAppointmentList() {
        return appointmentList;
    }

    public void setAppointmentList(List<AppointmentListItem> value) {
        appointmentList = value;
    }

    @Override
    public String toString() {
        return "MyAppointmentResponse{" +
                "appointmentList=" + appointmentList +
                '}';
    }
}
