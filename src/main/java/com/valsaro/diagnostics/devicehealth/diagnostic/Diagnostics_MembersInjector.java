/*
 * Dagger MembersInjector for Diagnostics that sets its DiagnosticsTestsStorage and Utils fields
 * from two providers.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Diagnostics_MembersInjector implements MembersInjector<Diagnostics> {
  private final Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider;

  private final Provider<Utils> utilsProvider;

  public Diagnostics_MembersInjector(Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider,
      Provider<Utils> utilsProvider) {
    this.diagnosticsTestsStorageProvider = diagnosticsTestsStorageProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public void injectMembers(Diagnostics instance) {
    // Each call asks both providers again, storage first and then utils; whether instances are
    // shared depends on the providers.
    injectDiagnosticsTestsStorage(instance, diagnosticsTestsStorageProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  public static MembersInjector<Diagnostics> create(
      Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider,
      Provider<Utils> utilsProvider) {
    return new Diagnostics_MembersInjector(diagnosticsTestsStorageProvider, utilsProvider);
  }

  public static void injectDiagnosticsTestsStorage(Diagnostics instance,
      DiagnosticsTestsStorage diagnosticsTestsStorage) {
    // Assigns the field directly, so that field must stay visible to classes in this package.
    instance.diagnosticsTestsStorage = diagnosticsTestsStorage;
  }

  public static void injectUtils(Diagnostics instance, Utils utils) {
    instance.utils = utils;
  }
}
