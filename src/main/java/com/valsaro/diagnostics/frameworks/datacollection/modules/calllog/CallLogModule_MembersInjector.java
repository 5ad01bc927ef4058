/*
 * Dagger members injector that assigns the two @Inject fields of CallLogModule,
 * diagnosticPreferences and utils, from their providers. injectMembers takes one value from each
 * provider per call and passes it to the matching static setter; the setters can also be called
 * directly with ready values.
 */
package com.valsaro.diagnostics.frameworks.datacollection.modules.calllog;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallLogModule_MembersInjector
        implements MembersInjector<CallLogModule> {
    private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

    private final Provider<Utils> utilsProvider;

    public CallLogModule_MembersInjector(
            Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
            Provider<Utils> utilsProvider) {
        this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
        this.utilsProvider = utilsProvider;
    }

    public static MembersInjector<CallLogModule> create(
            Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
            Provider<Utils> utilsProvider) {
        return new CallLogModule_MembersInjector(
                diagnosticPreferencesProvider, utilsProvider);
    }

    @Override
    public void injectMembers(CallLogModule instance) {
        // Each call invokes get() on the provider again; whether that yields a new object depends
        // on how the provider is scoped.
        injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
        injectUtils(instance, utilsProvider.get());
    }

    public static void injectDiagnosticPreferences(
            CallLogModule instance, DiagnosticPreferences diagnosticPreferences) {
        instance.diagnosticPreferences = diagnosticPreferences;
    }

    public static void injectUtils(CallLogModule instance, Utils utils) {
        instance.utils = utils;
    }
}
