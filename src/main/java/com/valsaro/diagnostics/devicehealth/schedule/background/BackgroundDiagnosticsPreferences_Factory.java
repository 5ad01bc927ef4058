/*
 * Builds BackgroundDiagnosticsPreferences for Dagger. get constructs the object through the
 * no-argument constructor and then sets context and utils through
 * DiagnosticPreferences_MembersInjector, because those fields belong to the parent class and the
 * subclass declares none of its own to inject.
 */
package com.valsaro.diagnostics.devicehealth.schedule.background;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackgroundDiagnosticsPreferences_Factory implements Factory<BackgroundDiagnosticsPreferences> {
    private final Provider<Context> contextProvider;
    private final Provider<Utils> utilsProvider;

    public BackgroundDiagnosticsPreferences_Factory(Provider<Context> contextProvider, Provider<Utils> utilsProvider) {
        this.contextProvider = contextProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public BackgroundDiagnosticsPreferences get() {
        // Each call constructs a new object; this factory does no caching of its own.
        BackgroundDiagnosticsPreferences instance = newInstance();
        DiagnosticPreferences_MembersInjector.injectContext(instance, this.contextProvider.get());
        DiagnosticPreferences_MembersInjector.injectUtils(instance, this.utilsProvider.get());
        return instance;
    }

    public static BackgroundDiagnosticsPreferences_Factory create(Provider<Context> contextProvider, Provider<Utils> utilsProvider) {
        return new BackgroundDiagnosticsPreferences_Factory(contextProvider, utilsProvider);
    }

    /**
     * Returns an instance whose context and utils are still unset; only get() fills them.
     */
    public static BackgroundDiagnosticsPreferences newInstance() {
        return new BackgroundDiagnosticsPreferences();
    }
}
