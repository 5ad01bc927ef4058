/*
 * Fills the single DiagnosticsTestsStorage field of a DiagnosticsTestsRepository. The provider is
 * stored at construction, and injectMembers calls its get() and assigns the value through the
 * static helper, which can also be used alone.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticsTestsRepository_MembersInjector implements MembersInjector<DiagnosticsTestsRepository> {
  private final Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider;

  public DiagnosticsTestsRepository_MembersInjector(
      Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider) {
    this.diagnosticsTestsStorageProvider = diagnosticsTestsStorageProvider;
  }

  public static MembersInjector<DiagnosticsTestsRepository> create(
      Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider) {
    return new DiagnosticsTestsRepository_MembersInjector(diagnosticsTestsStorageProvider);
  }

  public static void injectDiagnosticsTestsStorage(
      DiagnosticsTestsRepository instance, DiagnosticsTestsStorage diagnosticsTestsStorage) {
    instance.diagnosticsTestsStorage = diagnosticsTestsStorage;
  }

  /**
   * Each call asks the provider again, so injecting a second time may replace the storage
   * instance.
   */
  @Override
  public void injectMembers(DiagnosticsTestsRepository instance) {
    injectDiagnosticsTestsStorage(instance, diagnosticsTestsStorageProvider.get());
  }
}
