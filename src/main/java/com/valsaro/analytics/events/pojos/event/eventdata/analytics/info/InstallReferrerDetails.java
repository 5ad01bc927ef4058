/*
 * Info event recording install referral data: when the install began, the referrer string, and
 * when the referrer was clicked. The two times are stored as Date values.
 */
package com.valsaro.analytics.events.pojos.event.eventdata.analytics.info;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.Date;

public class InstallReferrerDetails extends InfoObjectEvent {
    /**
     * Both Date fields are written in whatever date format the Gson instance is configured with.
     */
    @SerializedName("install_begin_time")
    @Expose
    private Date installBeginTime;
    /**
     * install_referrer is an opaque string stored as received, and it is not parsed here.
     */
    @SerializedName("install_referrer")
    @Expose
    private String installReferrer;
    @SerializedName("referrer_click_timestamp")
    @Expose
    private Date referrerClickTimestamp;

    public Date getInstallBeginTime() {
        return installBeginTime;
    }

    public void setInstallBeginTime(Date installBeginTime) {
        this.installBeginTime = installBeginTime;
    }

    public InstallReferrerDetails withInstallBeginTime(Date installBeginTime) {
        this.installBeginTime = installBeginTime;
        return this;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public void setInstallReferrer(String installReferrer) {
        this.installReferrer = installReferrer;
    }

    public InstallReferrerDetails withInstallReferrer(String installReferrer) {
        this.installReferrer = installReferrer;
        return this;
    }

    public Date getReferrerClickTimestamp() {
        return referrerClickTimestamp;
    }

    public void setReferrerClickTimestamp(Date referrerClickTimestamp) {
        this.referrerClickTimestamp = referrerClickTimestamp;
    }

    /**
     * Keeps the Date reference passed in rather than a copy. Nothing checks that the click time
     * comes before install_begin_time.
     */
    public InstallReferrerDetails withReferrerClickTimestamp(Date referrerClickTimestamp) {
        this.referrerClickTimestamp = referrerClickTimestamp;
        return this;
    }
}
