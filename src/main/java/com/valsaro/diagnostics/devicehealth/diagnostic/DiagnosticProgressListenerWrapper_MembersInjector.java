/*
 * Sets the public diagnosticsTestsStorage field of DiagnosticProgressListenerWrapper, either from
 * its provider through injectMembers or directly through the static injectDiagnosticsTestsStorage.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticProgressListenerWrapper_MembersInjector
        implements MembersInjector<DiagnosticProgressListenerWrapper> {
  private final Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider;

  public DiagnosticProgressListenerWrapper_MembersInjector(
      Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider) {
    this.diagnosticsTestsStorageProvider = diagnosticsTestsStorageProvider;
  }

  public static MembersInjector<DiagnosticProgressListenerWrapper> create(
      Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider) {
    return new DiagnosticProgressListenerWrapper_MembersInjector(
        diagnosticsTestsStorageProvider);
  }

  @Override
  public void injectMembers(DiagnosticProgressListenerWrapper instance) {
    // get is called on every injection, so each wrapper receives whatever instance the provider
    // returns at that moment.
    injectDiagnosticsTestsStorage(instance, diagnosticsTestsStorageProvider.get());
  }

  public static void injectDiagnosticsTestsStorage(
      DiagnosticProgressListenerWrapper instance,
      DiagnosticsTestsStorage diagnosticsTestsStorage) {
    instance.diagnosticsTestsStorage = diagnosticsTestsStorage;
  }
}
