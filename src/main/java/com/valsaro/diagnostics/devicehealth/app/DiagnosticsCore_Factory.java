/*
 * Builds DiagnosticsCore objects for the dependency graph from eleven providers. get() calls the
 * no-argument constructor, which already injects itself through the shared component and registers
 * its listeners. It then overwrites each of the eleven public fields with a value from the
 * matching provider, in field declaration order. The static create method only bundles providers
 * into a factory, while newInstance returns an object whose fields come only from the
 * constructor's own injection.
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

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiagnosticsCore_Factory implements Factory<DiagnosticsCore> {
    /**
     * Each provider is asked for a value once per get() call, never when the factory is built.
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
     * Stores the providers without calling them; nothing is resolved until get().
     */
    public DiagnosticsCore_Factory(Provider<DiagnosticsManager> diagnosticManagerProvider, Provider<Context> contextProvider, Provider<AppTracker> appTrackerProvider, Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider, Provider<CorePreferences> corePreferencesProvider, Provider<BluetoothTracker> bluetoothTrackerProvider, Provider<StartService> startServiceProvider, Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider, Provider<Notifier> notifierProvider, Provider<DisposableManager> disposableManagerProvider) {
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
    public DiagnosticsCore get() {
        // The constructor has already registered the configuration listener and the notifiers with
        // whatever objects its own injection supplied. The assignments below replace the fields
        // but do not register anything again.
        DiagnosticsCore instance = new DiagnosticsCore();
        // There are eleven assignments, one per field, in the same order as in the
        // MembersInjector. Getters such as getNotifier and getAppTracker return the values set
        // here, not the ones from the constructor.
        DiagnosticsCore_MembersInjector.injectDiagnosticManager(instance, diagnosticManagerProvider.get());
        DiagnosticsCore_MembersInjector.injectContext(instance, contextProvider.get());
        DiagnosticsCore_MembersInjector.injectAppTracker(instance, appTrackerProvider.get());
        DiagnosticsCore_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
        DiagnosticsCore_MembersInjector.injectDiagnosticsIntentFactory(instance, diagnosticsIntentFactoryProvider.get());
        DiagnosticsCore_MembersInjector.injectCorePreferences(instance, corePreferencesProvider.get());
        DiagnosticsCore_MembersInjector.injectBluetoothTracker(instance, bluetoothTrackerProvider.get());
        DiagnosticsCore_MembersInjector.injectStartService(instance, startServiceProvider.get());
        DiagnosticsCore_MembersInjector.injectJobIntentServiceLauncher(instance, jobIntentServiceLauncherProvider.get());
        DiagnosticsCore_MembersInjector.injectNotifier(instance, notifierProvider.get());
        DiagnosticsCore_MembersInjector.injectDisposableManager(instance, disposableManagerProvider.get());
        // Each call returns a new object; this method keeps no cached instance.
        return instance;
    }

    /**
     * Same as calling the constructor with the same eleven providers.
     */
    public static DiagnosticsCore_Factory create(Provider<DiagnosticsManager> diagnosticManagerProvider, Provider<Context> contextProvider, Provider<AppTracker> appTrackerProvider, Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<DiagnosticsIntentFactory> diagnosticsIntentFactoryProvider, Provider<CorePreferences> corePreferencesProvider, Provider<BluetoothTracker> bluetoothTrackerProvider, Provider<StartService> startServiceProvider, Provider<JobIntentServiceLauncher> jobIntentServiceLauncherProvider, Provider<Notifier> notifierProvider, Provider<DisposableManager> disposableManagerProvider) {
        return new DiagnosticsCore_Factory(diagnosticManagerProvider, contextProvider, appTrackerProvider, diagnosticsBusProvider, diagnosticsIntentFactoryProvider, corePreferencesProvider, bluetoothTrackerProvider, startServiceProvider, jobIntentServiceLauncherProvider, notifierProvider, disposableManagerProvider);
    }

    /**
     * Skips provider injection entirely; the result holds only what the constructor's own
     * component injection put into its fields.
     */
    public static DiagnosticsCore newInstance() {
        return new DiagnosticsCore();
    }
}
