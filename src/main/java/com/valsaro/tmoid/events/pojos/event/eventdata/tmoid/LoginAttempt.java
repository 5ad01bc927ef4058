/*
 * Event data for a login attempt: LoginEvent's fields plus the login transaction id, login type
 * and token type, under the JSON keys login_trans_id, login_type and token_type.
 */
package com.valsaro.tmoid.events.pojos.event.eventdata.tmoid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginAttempt extends LoginEvent {
    @SerializedName("login_trans_id")
    @Expose
    private String loginTransId;
    @SerializedName("login_type")
    @Expose
    private String loginType;
    @SerializedName("token_type")
    @Expose
    private String tokenType;

    public String getLoginTransId() {
        return loginTransId;
    }

    public void setLoginTransId(String loginTransId) {
        this.loginTransId = loginTransId;
    }

    /**
     * Returns LoginAttempt, but inherited with methods return LoginEvent or EventDataWithSession.
     * Call this class's with methods first in a chain, e.g.
     * withLoginTransId(id).withLoginType(t).withTmoidSdk(sdk).
     */
    public LoginAttempt withLoginTransId(String loginTransId) {
        this.loginTransId = loginTransId;
        return this;
    }

    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    public LoginAttempt withLoginType(String loginType) {
        this.loginType = loginType;
        return this;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public LoginAttempt withTokenType(String tokenType) {
        this.tokenType = tokenType;
        return this;
    }
}
