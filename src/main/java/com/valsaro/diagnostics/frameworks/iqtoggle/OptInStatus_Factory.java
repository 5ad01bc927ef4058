/*
 * Builds OptInStatus for the dependency graph. get() calls the no-argument constructor, which
 * already pulls preferences through the app component and loads the flags, and then sets the
 * preferences field again from the provider. create wraps a provider, while newInstance only
 * constructs and uses no provider.
 */
package com.valsaro.diagnostics.frameworks.iqtoggle;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OptInStatus_Factory implements Factory<OptInStatus> {
    private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

    public OptInStatus_Factory(Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
        this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
    }

    @Override
    public OptInStatus get() {
        OptInStatus instance = newInstance();
        OptInStatus_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
        return instance;
    }

    public static OptInStatus_Factory create(Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
        return new OptInStatus_Factory(diagnosticPreferencesProvider);
    }

    public static OptInStatus newInstance() {
        return new OptInStatus();
    }
}
