package com.evdedex.infra.model;

/**
 * Holds retry settings (a timeout and a maximum count) and an auto-messages flag. The fields are
 * public and also reachable through getters and setters, and they read 0, 0 and false until set.
 */
public class LptagData {
    public int retryTimeout = 0;
    public int maxRetries = 0;
    public boolean autoMessagesFeatureEnabled = false;

    public int getMaxRetries() {
        return maxRetries;
    }

    public int getRetryTimeout() {
        return retryTimeout;
    }

    public boolean isAutoMessagesFeatureEnabled() {
        return autoMessagesFeatureEnabled;
    }

    public void setAutoMessagesFeatureEnabled(boolean autoMessagesFeatureEnabled) {
        this.autoMessagesFeatureEnabled = autoMessagesFeatureEnabled;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public void setRetryTimeout(int retryTimeout) {
        this.retryTimeout = retryTimeout;
    }
}
