/*
 * Fills DiagnosticService's two injected fields, the core and the helper, from providers in that
 * order. injectMembers asks each provider once per call, and the static setters write the public
 * fields directly. The service's onStartCommand reads both fields, so they must be set before it
 * handles a start command.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticService_MembersInjector implements MembersInjector<DiagnosticService> {
  private final Provider<DiagnosticsCore> diagnosticsCoreProvider;

  private final Provider<DiagnosticServiceHelper> diagnosticServiceHelperProvider;

  public DiagnosticService_MembersInjector(
      Provider<DiagnosticsCore> diagnosticsCoreProvider,
      Provider<DiagnosticServiceHelper> diagnosticServiceHelperProvider) {
    this.diagnosticsCoreProvider = diagnosticsCoreProvider;
    this.diagnosticServiceHelperProvider = diagnosticServiceHelperProvider;
  }

  public static MembersInjector<DiagnosticService> create(
      Provider<DiagnosticsCore> diagnosticsCoreProvider,
      Provider<DiagnosticServiceHelper> diagnosticServiceHelperProvider) {
    return new DiagnosticService_MembersInjector(diagnosticsCoreProvider, diagnosticServiceHelperProvider);
  }

  @Override
  public void injectMembers(DiagnosticService instance) {
    injectDiagnosticsCore(instance, diagnosticsCoreProvider.get());
    // The core is set before the helper, but neither setter reads the other field, so the order
    // does not affect the result.
    injectDiagnosticServiceHelper(instance, diagnosticServiceHelperProvider.get());
  }

  public static void injectDiagnosticsCore(DiagnosticService instance,
      DiagnosticsCore diagnosticsCore) {
    instance.diagnosticsCore = diagnosticsCore;
  }

  public static void injectDiagnosticServiceHelper(DiagnosticService instance,
      DiagnosticServiceHelper diagnosticServiceHelper) {
    instance.diagnosticServiceHelper = diagnosticServiceHelper;
  }
}
