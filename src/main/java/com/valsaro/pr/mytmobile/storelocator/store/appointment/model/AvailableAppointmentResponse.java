/*
 * Adds a store id and a list of available time slots to the error list, result and return code
 * inherited from the base response class. Gson leaves the list null if the payload omits it.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment.model;

import java.util.List;

public class AvailableAppointmentResponse extends SalesforceResponse {
    public String storeId;
    public List<AvailableTimeSlots> availableTimeSlots;

    public AvailableAppointmentResponse() {
    }

    public List<AvailableTimeSlots> getAvailableTimeSlots() {
        return availableTimeSlots;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setAvailableTimeSlots(List<AvailableTimeSlots> value) {
        availableTimeSlots = value;
    }

    public void setStoreId(String value) {
        storeId = value;
    }
}
