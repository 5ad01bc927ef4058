/*
 * Fills the eleven public injected fields of an existing DiagnosticsCore from providers.
 * injectMembers pulls one value from each provider and hands it to a static setter. The factory
 * calls the same static setters directly, so both paths assign fields in the same order. Injecting
 * members only assigns fields: it does not rerun the constructor's listener registration or
 * initComponents, so earlier subscriptions keep the objects they were created with.
 */
package com.valsaro.diagnostics.devicehealth.app;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.apptracker.AppTracker;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.intent.DiagnosticsIntentFactory;
import com.valsaro.diagnostics.devicehealth.service.JobIntentServiceLauncher;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.frameworks.common.system.setting.BluetoothTracker;
import com.valsaro.diagnostics.frameworks.service.StartService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticsCore_MembersInjector implements MembersInjector<DiagnosticsCore> {
    /**
     * Providers are held per field and queried on every injectMembers call, so a provider that
     * returns new objects gives each injection fresh values.
     */
    private final Provider<DiagnosticsManager> diagnosticManagerProvider;

    private final Provider<Context> contextProvider;

    private final Provider<AppTracker> appTrackerProvider;

    private final Provider<DiagnosticsBus> diagnosticsBusProvider;

    private final Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider;

    private final Provider<CorePreferences> corePreferencesProvider;

    private final Provider<BluetoothTracker> bluetoothTrackerProvider;

    private final Provider<StartService> startServiceProvider;

    private final Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider;

    private final Provider<Notifier> notifierProvider;

    private final Provider<DisposableManager> disposableManagerProvider;

    /**
     * Keeps the providers without calling them.
     */
    public DiagnosticsCore_MembersInjector(Provider<DiagnosticsManager> diagnosticManagerProvider, Provider<Context> contextProvider, Provider<AppTracker> appTrackerProvider, Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider, Provider<CorePreferences> corePreferencesProvider, Provider<BluetoothTracker> bluetoothTrackerProvider, Provider<StartService> startServiceProvider, Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider, Provider<Notifier> notifierProvider, Provider<DisposableManager> disposableManagerProvider) {
        this.diagnosticManagerProvider = diagnosticManagerProvider;
        this.contextProvider = contextProvider;
        this.appTrackerProvider = appTrackerProvider;
        this.diagnosticsBusProvider = diagnosticsBusProvider;
        this.diagnosticsIntentFactoryProvider = diagnosticsIntentFactoryProvider;
        this.corePreferencesProvider = corePreferencesProvider;
        this.bluetoothTrackerProvider = bluetoothTrackerProvider;
        this.startServiceProvider = startServiceProvider;
        this.jobIntentServiceLauncherProvider = jobIntentServiceLauncherProvider;
        this.notifierProvider = notifierProvider;
        this.disposableManagerProvider = disposableManagerProvider;
    }

    @Override
    public void injectMembers(DiagnosticsCore instance) {
        // Order matches field declaration. None of the setters depends on another, so the order
        // only decides which provider is queried first.
        injectDiagnosticManager(instance, diagnosticManagerProvider.get());
        injectContext(instance, contextProvider.get());
        injectAppTracker(instance, appTrackerProvider.get());
        injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
        injectDiagnosticsIntentFactory(instance, diagnosticsIntentFactoryProvider.get());
        injectCorePreferences(instance, corePreferencesProvider.get());
        injectBluetoothTracker(instance, bluetoothTrackerProvider.get());
        injectStartService(instance, startServiceProvider.get());
        injectJobIntentServiceLauncher(instance, jobIntentServiceLauncherProvider.get());
        injectNotifier(instance, notifierProvider.get());
        injectDisposableManager(instance, disposableManagerProvider.get());
    }

    /**
     * Returns the injector typed as the MembersInjector interface; otherwise the same as calling
     * the constructor.
     */
    public static MembersInjector<DiagnosticsCore> create(Provider<DiagnosticsManager> diagnosticManagerProvider, Provider<Context> contextProvider, Provider<AppTracker> appTrackerProvider, Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider, Provider<CorePreferences> corePreferencesProvider, Provider<BluetoothTracker> bluetoothTrackerProvider, Provider<StartService> startServiceProvider, Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider, Provider<Notifier> notifierProvider, Provider<DisposableManager> disposableManagerProvider) {
        return new DiagnosticsCore_MembersInjector(diagnosticManagerProvider, contextProvider, appTrackerProvider, diagnosticsBusProvider, diagnosticsIntentFactoryProvider, corePreferencesProvider, bluetoothTrackerProvider, startServiceProvider, jobIntentServiceLauncherProvider, notifierProvider, disposableManagerProvider);
    }

    /**
     * Each static setter writes straight to a public field with no null check, so passing null
     * leaves that field null until it is set again.
     */
    public static void injectDiagnosticManager(DiagnosticsCore instance, DiagnosticsManager diagnosticManager) {
        instance.diagnosticManager = diagnosticManager;
    }

    public static void injectContext(DiagnosticsCore instance, Context context) {
        instance.context = context;
    }

    public static void injectAppTracker(DiagnosticsCore instance, AppTracker appTracker) {
        instance.appTracker = appTracker;
    }

    public static void injectDiagnosticsBus(DiagnosticsCore instance, DiagnosticsBus diagnosticsBus) {
        // Replacing the bus after construction does not move the configuration subscription, which
        // stays on the bus present when the constructor ran.
        instance.diagnosticsBus = diagnosticsBus;
    }

    public static void injectDiagnosticsIntentFactory(DiagnosticsCore instance, DiagnosticsIntentFactory diagnosticsIntentFactory) {
        instance.diagnosticsIntentFactory = diagnosticsIntentFactory;
    }

    public static void injectCorePreferences(DiagnosticsCore instance, CorePreferences corePreferences) {
        instance.corePreferences = corePreferences;
    }

    public static void injectBluetoothTracker(DiagnosticsCore instance, BluetoothTracker bluetoothTracker) {
        instance.bluetoothTracker = bluetoothTracker;
    }

    public static void injectStartService(DiagnosticsCore instance, StartService startService) {
        instance.startService = startService;
    }

    public static void injectJobIntentServiceLauncher(DiagnosticsCore instance, JobIntentServiceLauncher jobIntentServiceLauncher) {
        instance.jobIntentServiceLauncher = jobIntentServiceLauncher;
    }

    public static void injectNotifier(DiagnosticsCore instance, Notifier notifier) {
        // The Notifier that received registerAllNotifiers in the constructor stays subscribed even
        // if this assigns a different one.
        instance.notifier = notifier;
    }

    public static void injectDisposableManager(DiagnosticsCore instance, DisposableManager disposableManager) {
        // A replaced DisposableManager does not take over the configuration subscription added in
        // the constructor; that subscription stays with the manager present when the constructor
        // ran.
        instance.disposableManager = disposableManager;
    }
}
