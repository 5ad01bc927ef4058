/*
 * Assigns BackgroundLocationManager's five injected public fields. An instance built with one
 * provider per field fills all of them in injectMembers, pulling one value from each provider on
 * every call. The static inject methods each set a single field and are also called directly by
 * BackgroundLocationManager_Factory, so both paths write the fields in the same way.
 */
package com.valsaro.diagnostics.frameworks.location;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackgroundLocationManager_MembersInjector implements MembersInjector<BackgroundLocationManager> {
    /**
     * Providers are stored unresolved, so their values are fetched only when injectMembers runs.
     */
    private final Provider<Context> contextProvider;

    private final Provider<SharedLocationManager> sharedLocationManagerProvider;

    private final Provider<OptInStatus> optInStatusProvider;

    private final Provider<DiagnosticsBus> diagnosticsBusProvider;

    private final Provider<DisposableManager> disposableManagerProvider;

    public BackgroundLocationManager_MembersInjector(Provider<Context> contextProvider, Provider<SharedLocationManager> sharedLocationManagerProvider, Provider<OptInStatus> optInStatusProvider, Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<DisposableManager> disposableManagerProvider) {

        this.contextProvider = contextProvider;
        this.sharedLocationManagerProvider = sharedLocationManagerProvider;
        this.optInStatusProvider = optInStatusProvider;
        this.diagnosticsBusProvider = diagnosticsBusProvider;
        this.disposableManagerProvider = disposableManagerProvider;
    }

    /**
     * Fields are written in this order: context, shared location manager, opt-in status, bus,
     * disposable manager. Whether repeated calls receive the same objects depends on how each
     * provider is scoped, not on this code.
     */
    @Override
    public void injectMembers(BackgroundLocationManager instance) {
        injectContext(instance, this.contextProvider.get());
        injectSharedLocationManager(instance, this.sharedLocationManagerProvider.get());
        injectOptInStatus(instance, this.optInStatusProvider.get());
        injectDiagnosticsBus(instance, this.diagnosticsBusProvider.get());
        injectDisposableManager(instance, this.disposableManagerProvider.get());
    }

    /**
     * Returns the instance typed as the MembersInjector interface, so callers depend only on
     * injectMembers.
     */
    public static MembersInjector<BackgroundLocationManager> create(Provider<Context> contextProvider, Provider<SharedLocationManager> sharedLocationManagerProvider, Provider<OptInStatus> optInStatusProvider, Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<DisposableManager> disposableManagerProvider) {
        return new BackgroundLocationManager_MembersInjector(contextProvider, sharedLocationManagerProvider, optInStatusProvider, diagnosticsBusProvider, disposableManagerProvider);
    }

    /**
     * Each static setter is a direct field write with no null check, so a null argument is stored
     * as it is. A null bus or shared location manager would surface later, when initialize or a
     * location push uses that field.
     */
    public static void injectContext(BackgroundLocationManager instance, Context context) {
        instance.context = context;
    }

    public static void injectSharedLocationManager(BackgroundLocationManager instance, SharedLocationManager sharedLocationManager) {
        instance.sharedLocationManager = sharedLocationManager;
    }

    public static void injectOptInStatus(BackgroundLocationManager instance, OptInStatus optInStatus) {
        instance.optInStatus = optInStatus;
    }

    public static void injectDiagnosticsBus(BackgroundLocationManager instance, DiagnosticsBus diagnosticsBus) {
        instance.diagnosticsBus = diagnosticsBus;
    }

    public static void injectDisposableManager(BackgroundLocationManager instance, DisposableManager disposableManager) {
        instance.disposableManager = disposableManager;
    }
}
