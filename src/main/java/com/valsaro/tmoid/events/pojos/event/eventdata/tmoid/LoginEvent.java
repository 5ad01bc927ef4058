/*
 * Adds the tmoid_sdk software info to session-aware event data and is the parent of LoginAttempt
 * and LoginOutcome.
 */
package com.valsaro.tmoid.events.pojos.event.eventdata.tmoid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valsaro.myaccount.events.pojos.collector.event.SoftwareInfo;
import com.valsaro.shared.events.pojos.event.eventdata.sessionaware.EventDataWithSession;

public class LoginEvent extends EventDataWithSession {
    @SerializedName("tmoid_sdk")
    @Expose
    private SoftwareInfo tmoidSdk;

    public SoftwareInfo getTmoidSdk() {
        return tmoidSdk;
    }

    public void setTmoidSdk(SoftwareInfo tmoidSdk) {
        this.tmoidSdk = tmoidSdk;
    }

    public LoginEvent withTmoidSdk(SoftwareInfo tmoidSdk) {
        this.tmoidSdk = tmoidSdk;
        return this;
    }

    /**
     * Narrows the return type so new LoginEvent().withAnalyticsSdk(a).withTmoidSdk(t) compiles;
     * the other inherited with methods still return EventDataWithSession.
     */
    @Override
    public LoginEvent withAnalyticsSdk(SoftwareInfo analyticsSdk) {
        super.withAnalyticsSdk(analyticsSdk);
        return this;
    }
}
