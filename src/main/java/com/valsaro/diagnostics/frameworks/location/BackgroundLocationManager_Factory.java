/*
 * Builds BackgroundLocationManager instances for Dagger. get() creates one through the no-argument
 * constructor and then assigns each of its five public fields from a provider, using the static
 * setters on BackgroundLocationManager_MembersInjector. The factory keeps the providers rather
 * than their values, so every get() call asks each provider again.
 */
package com.valsaro.diagnostics.frameworks.location;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.util.DisposableManager;
import com.valsaro.diagnostics.frameworks.iqtoggle.OptInStatus;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackgroundLocationManager_Factory implements Factory<BackgroundLocationManager> {
    /**
     * One provider per injected field. None of them is resolved until get() runs.
     */
    private final Provider<Context> contextProvider;

    private final Provider<SharedLocationManager> sharedLocationManagerProvider;

    private final Provider<OptInStatus> optInStatusProvider;

    private final Provider<DiagnosticsBus> diagnosticsBusProvider;

    private final Provider<DisposableManager> disposableManagerProvider;

    public BackgroundLocationManager_Factory(Provider<Context> contextProvider, Provider<SharedLocationManager> sharedLocationManagerProvider, Provider<OptInStatus> optInStatusProvider, Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<DisposableManager> disposableManagerProvider) {

        this.contextProvider = contextProvider;
        this.sharedLocationManagerProvider = sharedLocationManagerProvider;
        this.optInStatusProvider = optInStatusProvider;
        this.diagnosticsBusProvider = diagnosticsBusProvider;
        this.disposableManagerProvider = disposableManagerProvider;
    }


    @Override
    public BackgroundLocationManager get() {
        // newInstance runs the constructor, which already performs its own component injection.
        // The five assignments below then overwrite those fields, so the values left in place are
        // the ones from this factory's providers.
        BackgroundLocationManager instance = BackgroundLocationManager_Factory.newInstance();
        BackgroundLocationManager_MembersInjector.injectContext(instance, this.contextProvider.get());
        BackgroundLocationManager_MembersInjector.injectSharedLocationManager(instance, this.sharedLocationManagerProvider.get());
        BackgroundLocationManager_MembersInjector.injectOptInStatus(instance, this.optInStatusProvider.get());
        BackgroundLocationManager_MembersInjector.injectDiagnosticsBus(instance, this.diagnosticsBusProvider.get());
        BackgroundLocationManager_MembersInjector.injectDisposableManager(instance, this.disposableManagerProvider.get());
        return instance;
    }

    /**
     * Static entry point that does the same as the constructor, taking the providers in the same
     * order.
     */
    public static BackgroundLocationManager_Factory create(Provider<Context> contextProvider, Provider<SharedLocationManager> sharedLocationManagerProvider, Provider<OptInStatus> optInStatusProvider, Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<DisposableManager> disposableManagerProvider) {
        return new BackgroundLocationManager_Factory(contextProvider, sharedLocationManagerProvider, optInStatusProvider, diagnosticsBusProvider, disposableManagerProvider);
    }

    /**
     * Plain construction without the provider assignments, so the fields of the returned object
     * hold only what the constructor's component call set.
     */
    public static BackgroundLocationManager newInstance() {
        return new BackgroundLocationManager();
    }
}
