/*
 * Carries a list of AppointmentListItem on top of the inherited status fields. It has the same
 * shape as MyAppointmentResponse but is a separate type, and its toString prints only the list.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment.model;

import java.util.List;

public class ScheduleAppointmentResponse extends SalesforceResponse {

    public List<AppointmentListItem> appointmentList;

    public ScheduleAppointmentResponse() {
    }

    public List<AppointmentListItem> getAppointmentList() {
        return appointmentList;
    }

    public void setAppointmentList(List<AppointmentListItem> value) {
        appointmentList = value;
    }

    @Override
    public String toString() {
        return "ScheduleAppointmentResponse{" +
                "appointmentList=" + appointmentList +
                '}';
    }
}
