/*
 * Holds the two ids that EventDataWithSession writes under session_info: launch_uuid and
 * activation_uuid. Each id has a getter, a setter and a with method that returns this, so new
 * SessionInfo().withLaunchUuid(a).withActivationUuid(b) fills in both in one expression.
 */
package com.valsaro.shared.events.pojos.event.eventdata.sessionaware;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionInfo {
    @SerializedName("launch_uuid")
    @Expose
    private String launchUuid;
    @SerializedName("activation_uuid")
    @Expose
    private String activationUuid;

    public String getLaunchUuid() {
        return launchUuid;
    }

    public void setLaunchUuid(String launchUuid) {
        this.launchUuid = launchUuid;
    }

    public SessionInfo withLaunchUuid(String launchUuid) {
        this.launchUuid = launchUuid;
        return this;
    }

    public String getActivationUuid() {
        return activationUuid;
    }

    public void setActivationUuid(String activationUuid) {
        this.activationUuid = activationUuid;
    }

    public SessionInfo withActivationUuid(String activationUuid) {
        this.activationUuid = activationUuid;
        return this;
    }
}
