/*
 * Sets the ten injected public fields of a BackgroundDiagnosticsManager from Dagger providers. The
 * constructor stores one provider per field. injectMembers pulls a value from each provider and
 * passes it to the matching static setter, and each setter assigns one field directly. Any setter
 * can also be called alone to replace a single dependency without touching the others.
 */
package com.valsaro.diagnostics.devicehealth.schedule.background;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DeviceHealthFeature;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobIDUtil;
import com.valsaro.diagnostics.frameworks.jobscheduler.JobSchedulerManager;
import com.valsaro.diagnostics.frameworks.service.StartService;
import com.valsaro.diagnostics.iqtoggle.report.IQToggleReportSender;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackgroundDiagnosticsManager_MembersInjector implements MembersInjector<BackgroundDiagnosticsManager> {
    private final Provider<DiagnosticsBus> diagnosticsBusProvider;
    private final Provider<OptInStatus> optInStatusProvider;
    private final Provider<Context> contextProvider;
    private final Provider<JobSchedulerManager> jobSchedulerManagerProvider;
    private final Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider;
    private final Provider<DeviceHealthFeature> deviceHealthFeatureProvider;
    private final Provider<StartService> startServiceProvider;
    private final Provider<JobIDUtil> jobIDUtilProvider;
    private final Provider<IQToggleReportSender> iqToggleReportSenderProvider;
    private final Provider<DisposableManager> disposableManagerProvider;

    /**
     * Providers are stored unread; nothing is resolved until injectMembers runs, so building this
     * injector creates no dependency.
     */
    public BackgroundDiagnosticsManager_MembersInjector(Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<OptInStatus> optInStatusProvider, Provider<Context> contextProvider, Provider<JobSchedulerManager> jobSchedulerManagerProvider, Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider, Provider<DeviceHealthFeature> deviceHealthFeatureProvider, Provider<StartService> startServiceProvider, Provider<JobIDUtil> jobIDUtilProvider, Provider<IQToggleReportSender> iqToggleReportSenderProvider, Provider<DisposableManager> disposableManagerProvider) {
        this.diagnosticsBusProvider = diagnosticsBusProvider;
        this.optInStatusProvider = optInStatusProvider;
        this.contextProvider = contextProvider;
        this.jobSchedulerManagerProvider = jobSchedulerManagerProvider;
        this.diagnosticsIntentFactoryProvider = diagnosticsIntentFactoryProvider;
        this.deviceHealthFeatureProvider = deviceHealthFeatureProvider;
        this.startServiceProvider = startServiceProvider;
        this.jobIDUtilProvider = jobIDUtilProvider;
        this.iqToggleReportSenderProvider = iqToggleReportSenderProvider;
        this.disposableManagerProvider = disposableManagerProvider;
    }

    /**
     * Takes the same parameter order as the constructor. Every provider has a distinct type, so
     * arguments passed in the wrong order fail to compile.
     */
    public static MembersInjector<BackgroundDiagnosticsManager> create(Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<OptInStatus> optInStatusProvider, Provider<Context> contextProvider, Provider<JobSchedulerManager> jobSchedulerManagerProvider, Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider, Provider<DeviceHealthFeature> deviceHealthFeatureProvider, Provider<StartService> startServiceProvider, Provider<JobIDUtil> jobIDUtilProvider, Provider<IQToggleReportSender> iqToggleReportSenderProvider, Provider<DisposableManager> disposableManagerProvider) {
        return new BackgroundDiagnosticsManager_MembersInjector(diagnosticsBusProvider, optInStatusProvider, contextProvider, jobSchedulerManagerProvider, diagnosticsIntentFactoryProvider, deviceHealthFeatureProvider, startServiceProvider, jobIDUtilProvider, iqToggleReportSenderProvider, disposableManagerProvider);
    }

    @Override
    public void injectMembers(BackgroundDiagnosticsManager instance) {
        // Fields are set in declaration order, bus first and disposable manager last. The manager
        // uses both only when it subscribes to the bus, which happens after its own injection call
        // returns.
        injectDiagnosticsBus(instance, this.diagnosticsBusProvider.get());
        // Every call runs get() on all ten providers, so injecting the same manager again can
        // replace each field with another object when the binding is not scoped.
        injectOptInStatus(instance, this.optInStatusProvider.get());
        injectContext(instance, this.contextProvider.get());
        injectJobSchedulerManager(instance, this.jobSchedulerManagerProvider.get());
        injectDiagnosticsIntentFactory(instance, this.diagnosticsIntentFactoryProvider.get());
        injectDeviceHealthFeature(instance, this.deviceHealthFeatureProvider.get());
        injectStartService(instance, this.startServiceProvider.get());
        injectJobIDUtil(instance, this.jobIDUtilProvider.get());
        injectIqToggleReportSender(instance, this.iqToggleReportSenderProvider.get());
        injectDisposableManager(instance, this.disposableManagerProvider.get());
    }

    /**
     * Assigns without a null check. A provider that returns null leaves the field null, and the
     * manager then throws on the bus register call in initEventListeners.
     */
    public static void injectDiagnosticsBus(BackgroundDiagnosticsManager instance, DiagnosticsBus diagnosticsBus) {
        instance.diagnosticsBus = diagnosticsBus;
    }

    /**
     * The manager's enabled check builds its own OptInStatus rather than reading the field set
     * here.
     */
    public static void injectOptInStatus(BackgroundDiagnosticsManager instance, OptInStatus optInStatus) {
        instance.optInStatus = optInStatus;
    }

    /**
     * The manager uses this context to open statistic storage on each opt-in change.
     */
    public static void injectContext(BackgroundDiagnosticsManager instance, Context context) {
        instance.context = context;
    }

    /**
     * Together with the job id utility set in injectJobIDUtil, this locates, cancels and creates
     * the single diagnostics job.
     */
    public static void injectJobSchedulerManager(BackgroundDiagnosticsManager instance, JobSchedulerManager jobSchedulerManager) {
        instance.jobSchedulerManager = jobSchedulerManager;
    }

    public static void injectDiagnosticsIntentFactory(BackgroundDiagnosticsManager instance, DiagnosticsIntentFactory diagnosticsIntentFactory) {
        instance.diagnosticsIntentFactory = diagnosticsIntentFactory;
    }

    public static void injectDeviceHealthFeature(BackgroundDiagnosticsManager instance, DeviceHealthFeature deviceHealthFeature) {
        instance.deviceHealthFeature = deviceHealthFeature;
    }

    public static void injectStartService(BackgroundDiagnosticsManager instance, StartService startService) {
        instance.startService = startService;
    }

    public static void injectJobIDUtil(BackgroundDiagnosticsManager instance, JobIDUtil jobIDUtil) {
        instance.jobIDUtil = jobIDUtil;
    }

    /**
     * The manager calls this sender after every opt-in change, whether or not diagnostics were
     * allowed.
     */
    public static void injectIqToggleReportSender(BackgroundDiagnosticsManager instance, IQToggleReportSender iqToggleReportSender) {
        instance.iqToggleReportSender = iqToggleReportSender;
    }

    /**
     * Holds the two bus subscriptions the manager registers in its constructor.
     */
    public static void injectDisposableManager(BackgroundDiagnosticsManager instance, DisposableManager disposableManager) {
        instance.disposableManager = disposableManager;
    }
}
