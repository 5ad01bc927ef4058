/*
 * Event reporting that a feature was switched, carrying only whether it is now enabled.
 */
package com.valsaro.diagnostics.devicehealth.event;

public class FeatureToggledEvent extends AbstractEvent {

    private final boolean enabled;

    public FeatureToggledEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
