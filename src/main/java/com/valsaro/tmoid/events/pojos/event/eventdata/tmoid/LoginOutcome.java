/*
 * Event data for the end of a login: whether it succeeded, why it failed and how long it took. It
 * also carries the transaction id, login type and token type under the same keys as LoginAttempt.
 * Because it extends LoginEvent rather than LoginAttempt, those three fields are declared again
 * here with their own accessors.
 */
package com.valsaro.tmoid.events.pojos.event.eventdata.tmoid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginOutcome extends LoginEvent {
    /**
     * This Boolean, like the Long below, is boxed and stays null until set. An outcome with no
     * result or duration therefore differs from false or 0, and under Gson's defaults it leaves
     * those keys out.
     */
    @SerializedName("login_succeeded")
    @Expose
    private Boolean loginSucceeded;
    @SerializedName("login_fail_reason")
    @Expose
    private String loginFailReason;
    @SerializedName("duration")
    @Expose
    private Long duration;
    @SerializedName("login_trans_id")
    @Expose
    private String loginTransId;
    @SerializedName("login_type")
    @Expose
    private String loginType;
    @SerializedName("token_type")
    @Expose
    private String tokenType;

    public Boolean getLoginSucceeded() {
        return loginSucceeded;
    }

    public void setLoginSucceeded(Boolean loginSucceeded) {
        this.loginSucceeded = loginSucceeded;
    }

    /**
     * Returns LoginOutcome. withLoginSucceeded(false).withLoginFailReason(r).withTmoidSdk(sdk)
     * compiles, but putting withTmoidSdk first would leave a LoginEvent that has no
     * withLoginSucceeded.
     */
    public LoginOutcome withLoginSucceeded(Boolean loginSucceeded) {
        this.loginSucceeded = loginSucceeded;
        return this;
    }

    public String getLoginFailReason() {
        return loginFailReason;
    }

    public void setLoginFailReason(String loginFailReason) {
        this.loginFailReason = loginFailReason;
    }

    public LoginOutcome withLoginFailReason(String loginFailReason) {
        this.loginFailReason = loginFailReason;
        return this;
    }

    public Long getDuration() {
        return duration;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public LoginOutcome withDuration(Long duration) {
        this.duration = duration;
        return this;
    }

    public String getLoginTransId() {
        return loginTransId;
    }

    public void setLoginTransId(String loginTransId) {
        this.loginTransId = loginTransId;
    }

    public LoginOutcome withLoginTransId(String loginTransId) {
        this.loginTransId = loginTransId;
        return this;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public LoginOutcome withLoginType(String loginType) {
        this.loginType = loginType;
        return this;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public LoginOutcome withTokenType(String tokenType) {
        this.tokenType = tokenType;
        return this;
    }
}
