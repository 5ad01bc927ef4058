/*
 * Fills the two public fields of DiagnosticJobIntentService from providers. injectMembers calls
 * get on each provider at every injection, setting diagnosticsCore first and
 * diagnosticServiceHelper second. The static inject methods each set one field directly from a
 * given value, with no provider involved.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticJobIntentService_MembersInjector
        implements MembersInjector<DiagnosticJobIntentService> {
  private final Provider<DiagnosticsCore> diagnosticsCoreProvider;

  private final Provider<DiagnosticServiceHelper> diagnosticServiceHelperProvider;

  public DiagnosticJobIntentService_MembersInjector(
      Provider<DiagnosticsCore> diagnosticsCoreProvider,
      Provider<DiagnosticServiceHelper> diagnosticServiceHelperProvider) {
    this.diagnosticsCoreProvider = diagnosticsCoreProvider;
    this.diagnosticServiceHelperProvider = diagnosticServiceHelperProvider;
  }

  public static MembersInjector<DiagnosticJobIntentService> create(
      Provider<DiagnosticsCore> diagnosticsCoreProvider,
      Provider<DiagnosticServiceHelper> diagnosticServiceHelperProvider) {
    return new DiagnosticJobIntentService_MembersInjector(
        diagnosticsCoreProvider, diagnosticServiceHelperProvider);
  }

  @Override
  public void injectMembers(DiagnosticJobIntentService instance) {
    // Because the providers are asked on every call, whether two services share an instance
    // depends on what each provider returns.
    injectDiagnosticsCore(instance, diagnosticsCoreProvider.get());
    injectDiagnosticServiceHelper(instance, diagnosticServiceHelperProvider.get());
  }

  public static void injectDiagnosticsCore(
      DiagnosticJobIntentService instance, DiagnosticsCore diagnosticsCore) {
    instance.diagnosticsCore = diagnosticsCore;
  }

  public static void injectDiagnosticServiceHelper(
      DiagnosticJobIntentService instance,
      DiagnosticServiceHelper diagnosticServiceHelper) {
    instance.diagnosticServiceHelper = diagnosticServiceHelper;
  }
}
