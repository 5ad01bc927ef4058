/*
 * Central singleton that wires the device health pieces together. Its constructor injects its own
 * fields through the shared component, creates a background diagnostics manager with a one-day
 * interval, subscribes to combined configuration updates and hands itself to the Notifier.
 * initComponents is a separate start step that callers must invoke: it enqueues app tracker setup,
 * checks saved timestamps, starts Bluetooth tracking and sets up background diagnostics. Each
 * configuration update pushes a fresh period to the background manager and stores whether the
 * feature is enabled.
 */
package com.valsaro.diagnostics.devicehealth.app;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.devicehealth.apptracker.AppTracker;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.schedule.background.BackgroundDiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.devicehealth.service.TaskServiceQueue;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.frameworks.common.event.CombinedConfigurationUpdatedEvent;
import com.valsaro.diagnostics.frameworks.common.system.setting.BluetoothTracker;
import com.valsaro.diagnostics.frameworks.configurations.DeviceDiagnosticConfiguration;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.frameworks.tmocommons.scheduling.IntervalConfiguration;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DiagnosticsCore {
    @Inject
    public DiagnosticsManager diagnosticManager;

    @Inject
    public Context context;

    @Inject
    public AppTracker appTracker;

    @Inject
    public DiagnosticsBus diagnosticsBus;

    @Inject
    public DiagnosticsIntentFactory diagnosticsIntentFactory;

    @Inject
    public CorePreferences corePreferences;

    @Inject
    public BluetoothTracker bluetoothTracker;

    @Inject
    public StartService startService;

    @Inject
    public JobIntentServiceLauncher jobIntentServiceLauncher;

    @Inject
    public Notifier notifier;

    @Inject
    public DisposableManager disposableManager;

    /**
     * Built here rather than injected, so it always starts with the daily interval; later periods
     * arrive only through onConfigurationUpdated.
     */
    private final BackgroundDiagnosticsManager backgroundDiagnosticsManager;

    @Inject
    public DiagnosticsCore() {

        // Must run first, because initEventListeners below reads diagnosticsBus, disposableManager
        // and notifier, which are null until this call fills them.
        Injection.instance().getComponent().inject(this);
        // AlarmManager.INTERVAL_DAY is one day in milliseconds (86,400,000). The manager is
        // assigned before the listeners are registered, so Notifier handlers that call
        // getBackgroundDiagnosticsManager find it already set.
        backgroundDiagnosticsManager = new BackgroundDiagnosticsManager(
                IntervalConfiguration.create("BackgroundDiagnostics", AlarmManager.INTERVAL_DAY));
        initEventListeners();
    }

    private void initAppTracker() {
        final Intent intent = diagnosticsIntentFactory.newInitializeAppTrackerIntent();
        // Hands the setup intent to TaskServiceQueue as queued work rather than doing the setup in
        // this method.
        jobIntentServiceLauncher.enqueueWork(intent, TaskServiceQueue.class);
    }

    private void initEventListeners() {
        disposableManager.add(diagnosticsBus.register(CombinedConfigurationUpdatedEvent.class)
                .subscribe(event -> onConfigurationUpdated(event),
                        error -> {
                            // A bus error is rethrown wrapped in IllegalStateException, so a
                            // failing subscription is not silently ignored.
                            throw new IllegalStateException(error);
                        })
        );
        // Passes this before the constructor returns; Notifier keeps the reference for its
        // feature-toggle handler.
        notifier.registerAllNotifiers(this);
    }

    public AppTracker getAppTracker() {
        return appTracker;
    }

    public BackgroundDiagnosticsManager getBackgroundDiagnosticsManager() {
        return backgroundDiagnosticsManager;
    }

    public DiagnosticsManager getDiagnosticManager() {
        return diagnosticManager;
    }

    public Notifier getNotifier() {
        return notifier;
    }

    /**
     * The constructor does not call this method, so it must be invoked once the core exists. Saved
     * timestamps are validated before background setup runs.
     */
    public void initComponents() {
        initAppTracker();
        corePreferences.ensureSavedTimestampsAreValid();
        bluetoothTracker.init();
        backgroundDiagnosticsManager.setup();
    }

    public void onConfigurationUpdated(final CombinedConfigurationUpdatedEvent event) {
        // The event's own contents are not read; the current configuration is loaded anew from
        // DeviceDiagnosticConfiguration on every update.
        final DeviceDiagnosticConfiguration configuration = new DeviceDiagnosticConfiguration().newInstance();
        backgroundDiagnosticsManager.onConfigurationUpdated(
                configuration.getBackgroundDiagnosticsConfiguration().getPeriod());
        corePreferences.setDiagnosticsEnabled(configuration.isFeatureEnabled());
    }

}
