/*
 * Records a callback scheduling action: the appointment id, the call topic, the presented time
 * slots, the scheduled_msisdn string and whether scheduling succeeded. Fields are set through void
 * setters or chainable with* methods. Gson writes each field under its snake_case key.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Date;
import java.util.List;

public class ScheduleCallback extends UserAction {
    @SerializedName("appointment_id")
    @Expose
    private String appointmentId;
    @SerializedName("call_topic")
    @Expose
    private String callTopic;
    /**
     * Gson writes each Date in the format configured on the Gson instance, or in its default
     * format otherwise. An empty list becomes [], and a null list is omitted unless nulls are
     * serialized.
     */
    @SerializedName("presented_time_slots")
    @Expose
    private List<Date> presentedTimeSlots;
    @SerializedName("scheduled_msisdn")
    @Expose
    private String scheduledMsisdn;
    /**
     * Boolean wrapper in which null means not reported. Unboxing a null from getScheduleSuccess in
     * a condition throws NullPointerException.
     */
    @SerializedName("schedule_success")
    @Expose
    private Boolean scheduleSuccess;

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public ScheduleCallback withAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
        return this;
    }

    public String getCallTopic() {
        return callTopic;
    }

    public void setCallTopic(String callTopic) {
        this.callTopic = callTopic;
    }

    public ScheduleCallback withCallTopic(String callTopic) {
        this.callTopic = callTopic;
        return this;
    }

    public List<Date> getPresentedTimeSlots() {
        return presentedTimeSlots;
    }

    /**
     * Stores the caller's list and its mutable Date objects as given. Changing either afterwards
     * changes what is serialized later.
     */
    public void setPresentedTimeSlots(List<Date> presentedTimeSlots) {
        this.presentedTimeSlots = presentedTimeSlots;
    }

    public ScheduleCallback withPresentedTimeSlots(List<Date> presentedTimeSlots) {
        this.presentedTimeSlots = presentedTimeSlots;
        return this;
    }

    public String getScheduledMsisdn() {
        return scheduledMsisdn;
    }

    public void setScheduledMsisdn(String scheduledMsisdn) {
        this.scheduledMsisdn = scheduledMsisdn;
    }

    public ScheduleCallback withScheduledMsisdn(String scheduledMsisdn) {
        this.scheduledMsisdn = scheduledMsisdn;
        return this;
    }

    public Boolean getScheduleSuccess() {
        return scheduleSuccess;
    }

    public void setScheduleSuccess(Boolean scheduleSuccess) {
        this.scheduleSuccess = scheduleSuccess;
    }

    public ScheduleCallback withScheduleSuccess(Boolean scheduleSuccess) {
        this.scheduleSuccess = scheduleSuccess;
        return this;
    }
}
