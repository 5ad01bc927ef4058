/*
 * Base for diagnostic events: each instance takes its DiagnosticsBus from the app-wide injection
 * component while being constructed, and submit() logs the event's simple class name, then posts
 * the event to that bus.
 */
package com.valsaro.diagnostics.devicehealth.event;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;

import javax.inject.Inject;

import timber.log.Timber;

public abstract class AbstractEvent {
    @Inject
    public DiagnosticsBus diagnosticsBus;

    public AbstractEvent() {
        Injection.instance().getComponent().inject(this);
    }

    public final void submit() {
        Timber.d("SUBMIT %s", getClass().getSimpleName());
        diagnosticsBus.submit(this);
    }
}
