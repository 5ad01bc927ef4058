/*
 * Holds the current appointment's id and date in a lazily created shared instance, together with
 * string constants for agent fields, a message-enabled key, a default skill and an unauthorized
 * marker.
 */
package com.valsaro.pr.mytmobile.callbackandmessaging.messaging.models;

public final class ScheduleCallModel {
    public static final String AGENT_NAME           = "NAME";
    public static final String AGENT_EMAIL          = "EMAIL";
    public static final String MESSAGE_ENABLED      = "message_enabled";

    public static final String DEFAULT_SKILL        = "OTHER";

    public String appointmentId;
    public String appointmentDate;

    public static final String UNAUTHORIZED_KEY = "UNAUTHORIZED";

    public static ScheduleCallModel instance;

    /**
     * Creates the instance on the first call and returns that same object afterward; because the
     * field is public, callers can also assign or clear it directly.
     */
    public static ScheduleCallModel getInstance() {
        if (instance == null) {
            instance = new ScheduleCallModel();
        }
        return instance;
    }

    public String getAppointmentDate() {
        return appointmentDate;
    }

    public void setAppointmentDate(String appointmentDate) {
        this.appointmentDate = appointmentDate;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }
}
