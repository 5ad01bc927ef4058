package com.dalsalio.TrustDefender.RL;

import java.util.List;

/**
 * What one profiling run sends along: the session id the app chose and any custom attributes.
 */
public class TMXProfilingOptions {

    private String sessionID;
    private List<String> customAttributes;

    public TMXProfilingOptions setCustomAttributes(List<String> customAttributes) {
        this.customAttributes = customAttributes;
        return this;
    }

    public List<String> getCustomAttributes() {
        return customAttributes;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
