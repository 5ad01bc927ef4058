package com.valsaro.diagnostics.frameworks.base.events;

import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;

/**
 * Submitted on the diagnostics bus when the user's diagnostics agreement changes; the state is
 * whether diagnostics are now allowed.
 */
public class DiagnosticStateChangedEvent extends AbstractEvent {

    private final boolean state;

    public DiagnosticStateChangedEvent(boolean state) {
        this.state = state;
    }

    public boolean getState() {
        return state;
    }
}
