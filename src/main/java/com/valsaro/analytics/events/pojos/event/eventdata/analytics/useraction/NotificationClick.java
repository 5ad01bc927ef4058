package com.valsaro.analytics.events.pojos.event.eventdata.analytics.useraction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.shared.events.pojos.event.eventdata.sessionaware.SessionInfo;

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
    @SerializedName("session_info")
    @Expose
    private SessionInfo sessionInfo;
    @SerializedName("ab_test_id")
    @Expose
    private String abTestId;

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

    public SessionInfo getSessionInfo() {
        return sessionInfo;
    }

    public void setSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    public NotificationClick withSessionInfo(SessionInfo sessionInfo) {
        this.sessionInfo = sessionInfo;
        return this;
    }

    public String getAbTestId() {
        return abTestId;
    }

    public void setAbTestId(String abTestId) {
        this.abTestId = abTestId;
    }

    public NotificationClick withAbTestId(String abTestId) {
        this.abTestId = abTestId;
        return this;
    }
}
