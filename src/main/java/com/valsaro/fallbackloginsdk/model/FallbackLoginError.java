/*
 * Error details of a failed fallback login, read from JSON with Gson: the failing URL, a list of
 * session actions and an access token flag. Only fields marked @Expose are filled. Absent fields
 * keep the Java defaults, null or false. The status code, error code and description getters
 * return 0 and null here, and toString prints only those three values.
 */
package com.valsaro.fallbackloginsdk.model;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import java.util.List;

public class FallbackLoginError
{

    @Expose
    public String failingUrl;
    @Expose
    public List<SessionAction> sessionActions;
    @Expose
    public boolean accessToken;

    /**
     * Builds a new Gson each call, with no adapters beyond the Expose filter.
     */
    public static FallbackLoginError fromJson(final String json) {
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // Only fields marked with Expose are read.
        final FallbackLoginError obj = gsonBuilder.excludeFieldsWithoutExposeAnnotation().create().fromJson(json, FallbackLoginError.class);
        return obj;
    }

    /* get the failing url  */
    public String getFailingUrl() {
        return failingUrl;
    }

    /* set the failing url */
    public void setFailingUrl(final String failingUrl) {
        this.failingUrl = failingUrl;
    }

    /* get session actions */
    public List<SessionAction> getSessionActions() {
        return sessionActions;
    }
    /* set session actions  */
    public void setSessionActions(final List<SessionAction> sessionActions) {
        this.sessionActions = sessionActions;
    }


    public boolean isAccessToken() {
        return accessToken;
    }

    public void setAccessToken(boolean accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Fixed at 0 here; toString reads this and the two getters below through method calls, so a
     * subclass that overrides them changes its output.
     */
    public int getStatusCode() {
        return 0;
    }

    public String getErrorCode() {
        return null;
    }

    public String getErrorDescription() {
        return null;
    }

    @Override
    public String toString() {
        return "FallbackLoginError{" +
                "errorCode='" + getErrorCode() + '\'' +
                ", errorDescription='" + getErrorDescription() + '\'' +
                ", status=" + getStatusCode() +
                '}';
    }
}
