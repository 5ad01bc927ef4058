package com.valsaro.diagnostics.frameworks.common.event;

import android.text.TextUtils;

import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;

/**
 * Notifies other modules that the configuration has been updated
 */
public class CombinedConfigurationUpdatedEvent extends AbstractEvent {
    final private String initiator;

    /**
     * @param initiator the initiator of the update; a non-empty value marks the update as forced
     */
    public CombinedConfigurationUpdatedEvent(String initiator) {
        this.initiator = initiator;

    }

    /**
     * Leaves the initiator null, so isForceUpdate() returns false.
     */
    public CombinedConfigurationUpdatedEvent() {
        initiator = null;
    }


    public String getInitiator() {
        return initiator;
    }

    /**
     * Both a null and an empty initiator mean a non-forced update.
     */
    public boolean isForceUpdate() {
        return !TextUtils.isEmpty(initiator);
    }
}
