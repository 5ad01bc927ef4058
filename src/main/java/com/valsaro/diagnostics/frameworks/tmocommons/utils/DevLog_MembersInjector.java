/*
 * Dagger members injector for DevLog. It holds one provider for a Context and one for
 * DiagnosticPreferences. On injectMembers it takes one value from each provider and writes it
 * straight into DevLog's fields. The static inject methods do those field writes and can also be
 * called directly with a ready value.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.utils;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DevLog_MembersInjector implements MembersInjector<DevLog> {
    private final Provider<Context> contextProvider;

    private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

    public DevLog_MembersInjector(Provider<Context> contextProvider, Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
        this.contextProvider = contextProvider;
        this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
    }

    public static MembersInjector<DevLog> create(Provider<Context> contextProvider, Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
        return new DevLog_MembersInjector(contextProvider, diagnosticPreferencesProvider);
    }

    @Override
    public void injectMembers(DevLog instance) {
        // Each call asks the provider again, so every injection gets whatever the provider returns
        // at that moment. The context is set before the preferences.
        injectContext(instance, contextProvider.get());
        injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    }

    public static void injectContext(DevLog instance, Context context) {
        instance.context = context;
    }

    public static void injectDiagnosticPreferences(DevLog instance, DiagnosticPreferences diagnosticPreferences) {
        instance.diagnosticPreferences = diagnosticPreferences;
    }
}
