/*
 * Carries a sign-up failure: the session actions, the URL that failed and whether the runtime was
 * in access-token mode. fromJson uses a Gson that maps only @Expose-annotated fields, so the
 * activity sets failingUrl and accessToken itself after parsing.
 */
package com.valsaro.signupsdk.model;

import com.google.gson.GsonBuilder;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import java.util.List;

public class SignUpError {

    public List<SessionAction> sessionActions;

    public String failingUrl;

    public boolean accessToken;

    /**
     * Gson returns null for empty input, so callers check the result before using it.
     */
    public static SignUpError fromJson(String json) {
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().fromJson(json, SignUpError.class);
    }

    /**
     * Error code, description and status are fixed at null, null and 0, so toString always prints
     * those values.
     */
    public String getErrorCode() {
        return null;
    }

    public String getErrorDescription() {
        return null;
    }

    public String getFailingUrl() {
        return failingUrl;
    }

    public List<SessionAction> getSessionActions() {
        return sessionActions;
    }

    public int getStatusCode() {
        return 0;
    }

    public boolean isAccessToken() {
        return accessToken;
    }

    public void setAccessToken(boolean accessToken) {
        this.accessToken = accessToken;
    }

    public void setFailingUrl(String failingUrl) {
        this.failingUrl = failingUrl;
    }

    public void setSessionActions(List<SessionAction> sessionActions) {
        this.sessionActions = sessionActions;
    }

    @Override
    public String toString() {
        return "SignUpError{" +
                "errorCode='" + getErrorCode() + '\'' +
                ", errorDescription='" + getErrorDescription() + '\'' +
                ", status=" + getStatusCode() +
                '}';
    }
}
