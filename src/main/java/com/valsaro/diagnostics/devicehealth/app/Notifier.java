/*
 * Subscribes to diagnostics bus events for configuration loading failures, report sending results
 * and feature toggles, and logs each one through Timber. registerAllNotifiers stores the
 * DiagnosticsCore and then adds four subscriptions to the shared DisposableManager. When the
 * feature is turned off, the toggle handler also cancels the regular diagnostic notification.
 * Every toggle, on or off, is forwarded to the core's background diagnostics manager.
 */
package com.valsaro.diagnostics.devicehealth.app;

import android.app.NotificationManager;
import android.content.Context;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.event.ConfigurationLoadingFailedEvent;
import com.valsaro.diagnostics.devicehealth.event.FeatureToggledEvent;
import com.valsaro.diagnostics.devicehealth.event.ReportSendingFailedEvent;
import com.valsaro.diagnostics.devicehealth.event.ReportSentEvent;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;

import javax.inject.Inject;

import timber.log.Timber;

public class Notifier {
    /**
     * NotificationManager.cancel only removes a notification that was posted with this same id.
     */
    private static final int REGULAR_DIAGNOSTIC_NOTIFICATION_ID = 100;

    @Inject
    public Context context;

    @Inject
    public DiagnosticsBus diagnosticsBus;

    @Inject
    public DisposableManager disposableManager;

    private final NotificationManager notificationManager;

    /**
     * Null until registerAllNotifiers runs; only the feature-toggle handler reads it.
     */
    private DiagnosticsCore diagnosticsCore;


    @Inject
    public Notifier() {
        Injection.instance().getComponent().inject(this);
        // Relies on the injection above having set context; without that call, context would still
        // be null here.
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private void registerConfigLoadingFailedEvent() {
        disposableManager.add(diagnosticsBus.register(ConfigurationLoadingFailedEvent.class)
                .subscribe(event -> {
                    Timber.d("failed to load configuration: %s", event.getReason());
                }));
    }

    private void registerFeatureToggledEvent() {
        disposableManager.add(diagnosticsBus.register(FeatureToggledEvent.class)
                .subscribe(event -> {
                    // Cancels only on disable; enabling does not post anything here.
                    if(!event.isEnabled()) {
                        notificationManager.cancel(REGULAR_DIAGNOSTIC_NOTIFICATION_ID);
                    }

                    // Forwarded for both enabled and disabled events.
                    diagnosticsCore.getBackgroundDiagnosticsManager().onFeatureToggled(event);
                    showDebugMessage("FeatureToggled, device health  " + (event.isEnabled() ? "enabled" : "disabled"));
                }));
    }

    private void registerReportSentEvent() {
        disposableManager.add(diagnosticsBus.register(ReportSentEvent.class).subscribe(event ->
        {
            showDebugMessage("report " + event.getReportName() + " sent");
        }));
    }

    private void registerReportSentFailEvent() {
        disposableManager.add(diagnosticsBus.register(ReportSendingFailedEvent.class).subscribe(event ->
        {
            showDebugMessage("failed to send report " + event.getReportName());
        }));
    }

    private void showDebugMessage(final String reason) {
        Timber.d("Notifier Reason: %s", reason);
    }

    public void registerAllNotifiers(final DiagnosticsCore diagnosticsCore) {
        // Set before subscribing so the toggle handler never sees a null core. Each call adds
        // another four subscriptions.
        this.diagnosticsCore = diagnosticsCore;
        registerConfigLoadingFailedEvent();
        registerReportSentEvent();
        registerReportSentFailEvent();
        registerFeatureToggledEvent();
    }
}
