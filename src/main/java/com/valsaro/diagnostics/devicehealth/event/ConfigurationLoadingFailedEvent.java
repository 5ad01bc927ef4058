/*
 * Event announcing that configuration loading failed, holding a free-text reason that may be null.
 */
package com.valsaro.diagnostics.devicehealth.event;

public class ConfigurationLoadingFailedEvent extends AbstractEvent {

    private final String reason;

    public ConfigurationLoadingFailedEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
