/*
 * Immutable snapshot of the three opt-in flags, built by OptInStatus.submit with diagnostics,
 * location and offers in that order and then submitted through the inherited submit. Its getters
 * only read the final fields, and nothing changes them after construction.
 */
package com.valsaro.diagnostics.frameworks.iqtoggle.event;

import com.valsaro.diagnostics.devicehealth.event.AbstractEvent;

/* this event carries the CIQ opt-in flags after they have been saved */

public class CiqStateChangedEvent extends AbstractEvent {

    private final boolean diagnosticsAllowed;
    private final boolean locationAllowed;
    private final boolean offersAllowed;

    public CiqStateChangedEvent(boolean diagnosticsAllowed,
                                boolean locationAllowed,
                                boolean offersAllowed) {
        this.diagnosticsAllowed = diagnosticsAllowed;
        this.locationAllowed = locationAllowed;
        this.offersAllowed = offersAllowed;
    }

    public boolean isDiagnosticsAllowed() {
        return diagnosticsAllowed;
    }

    public boolean isLocationAllowed() {
        return locationAllowed;
    }

    public boolean isOffersAllowed() {
        return offersAllowed;
    }
}
