/*
 * Fills the context and utils fields that BackgroundDiagnosticsPreferences inherits from
 * DiagnosticPreferences on an object that is already constructed, using the parent's static
 * setters. It repeats the factory's two injection steps without the construction.
 */
package com.valsaro.diagnostics.devicehealth.schedule.background;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences_MembersInjector;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BackgroundDiagnosticsPreferences_MembersInjector implements MembersInjector<BackgroundDiagnosticsPreferences> {
    private final Provider<Context> contextProvider;
    private final Provider<Utils> utilsProvider;

    public BackgroundDiagnosticsPreferences_MembersInjector(Provider<Context> contextProvider, Provider<Utils> utilsProvider) {
        this.contextProvider = contextProvider;
        this.utilsProvider = utilsProvider;
    }

    public static MembersInjector<BackgroundDiagnosticsPreferences> create(Provider<Context> contextProvider, Provider<Utils> utilsProvider) {
        return new BackgroundDiagnosticsPreferences_MembersInjector(contextProvider, utilsProvider);
    }

    @Override
    public void injectMembers(BackgroundDiagnosticsPreferences instance) {
        // Context is set before utils, and each provider is read once per call, so a repeated call
        // can replace both fields.
        DiagnosticPreferences_MembersInjector.injectContext(instance, this.contextProvider.get());
        DiagnosticPreferences_MembersInjector.injectUtils(instance, this.utilsProvider.get());
    }
}
