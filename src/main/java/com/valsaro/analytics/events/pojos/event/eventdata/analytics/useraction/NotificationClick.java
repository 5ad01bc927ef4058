/*
 * Records a click on a notification as a UserAction. It carries the notification's title, body and
 * destination as strings, plus a list of EventParameter entries under notification_data. Each
 * field is set by a void setter or a chainable with* method and written by Gson under its
 * snake_case key.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.analytics.events.pojos.event.eventdata.analytics.EventParameter;
import java.util.List;

public class NotificationClick extends UserAction {
    @SerializedName("notification_title")
    @Expose
    private String notificationTitle;
    @SerializedName("notification_body")
    @Expose
    private String notificationBody;
    @SerializedName("notification_destination")
    @Expose
    private String notificationDestination;
    /**
     * Gson writes this list as a JSON array of EventParameter objects. An empty list is written as
     * [], and a null list is omitted unless nulls are serialized.
     */
    @SerializedName("notification_data")
    @Expose
    private List<EventParameter> notificationData;

    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    public NotificationClick withNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
        return this;
    }

    public String getNotificationBody() {
        return notificationBody;
    }

    public void setNotificationBody(String notificationBody) {
        this.notificationBody = notificationBody;
    }

    public NotificationClick withNotificationBody(String notificationBody) {
        this.notificationBody = notificationBody;
        return this;
    }

    public String getNotificationDestination() {
        return notificationDestination;
    }

    public void setNotificationDestination(String notificationDestination) {
        this.notificationDestination = notificationDestination;
    }

    public NotificationClick withNotificationDestination(String notificationDestination) {
        this.notificationDestination = notificationDestination;
        return this;
    }

    public List<EventParameter> getNotificationData() {
        return notificationData;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show up in the
     * event and in what getNotificationData returns.
     */
    public void setNotificationData(List<EventParameter> notificationData) {
        this.notificationData = notificationData;
    }

    public NotificationClick withNotificationData(List<EventParameter> notificationData) {
        this.notificationData = notificationData;
        return this;
    }
}
