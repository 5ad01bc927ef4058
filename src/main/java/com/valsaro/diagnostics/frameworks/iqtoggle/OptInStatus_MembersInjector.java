/*
 * Fills the diagnosticPreferences field of an existing OptInStatus from a provider, fetching one
 * value per injectMembers call. The static injectDiagnosticPreferences writes the field directly
 * and is what OptInStatus_Factory calls after construction. OptInStatus reads its flags in the
 * constructor, so injecting here afterwards leaves the already loaded flags unchanged.
 */
package com.valsaro.diagnostics.frameworks.iqtoggle;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OptInStatus_MembersInjector implements MembersInjector<OptInStatus> {
    private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

    public OptInStatus_MembersInjector(Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
        this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
    }

    @Override
    public void injectMembers(OptInStatus instance) {
        injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    }

    public static MembersInjector<OptInStatus> create(Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
        return new OptInStatus_MembersInjector(diagnosticPreferencesProvider);
    }

    public static void injectDiagnosticPreferences(OptInStatus instance, DiagnosticPreferences diagnosticPreferences) {
        instance.diagnosticPreferences = diagnosticPreferences;
    }
}
