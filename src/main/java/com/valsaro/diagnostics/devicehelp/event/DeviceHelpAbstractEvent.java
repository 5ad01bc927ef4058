/*
 * Base for events posted on the diagnostics bus. The constructor pulls the bus in through the
 * injection component, and submit stamps the event with the current time before handing it to the
 * bus.
 */
package com.valsaro.diagnostics.devicehelp.event;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class DeviceHelpAbstractEvent {
    @Inject
    public DiagnosticsBus diagnosticsBus;
    public long eventTimestamp;

    public DeviceHelpAbstractEvent() {
        Injection.instance().getComponent().inject(this);
    }

    public long getEventTimestamp() {
        return eventTimestamp;
    }

    /**
     * Final, so every subclass is timestamped just before it is posted. eventTimestamp stays 0
     * until submit runs.
     */
    public final void submit() {
        Timber.d("SUBMIT %s", this.getClass().getSimpleName());
        this.eventTimestamp = System.currentTimeMillis();
        diagnosticsBus.submit(this);
    }
}
