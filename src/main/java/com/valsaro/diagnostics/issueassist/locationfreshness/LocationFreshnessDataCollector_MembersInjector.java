/*
 * Dagger members injector that fills the two public @Inject fields of
 * LocationFreshnessDataCollector from providers. injectMembers takes one value from each provider
 * per call and writes diagnosticPreferences before diagnosticsBus. The static inject methods set a
 * single field from a value supplied directly, without needing an injector instance.
 */
package com.valsaro.diagnostics.issueassist.locationfreshness;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationFreshnessDataCollector_MembersInjector implements MembersInjector<LocationFreshnessDataCollector> {
  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  public LocationFreshnessDataCollector_MembersInjector(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider) {
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
    this.diagnosticsBusProvider = diagnosticsBusProvider;
  }

  public static MembersInjector<LocationFreshnessDataCollector> create(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider) {
    return new LocationFreshnessDataCollector_MembersInjector(
        diagnosticPreferencesProvider, diagnosticsBusProvider);
  }

  @Override
  public void injectMembers(LocationFreshnessDataCollector instance) {
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
  }

  public static void injectDiagnosticPreferences(
      LocationFreshnessDataCollector instance, DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }

  public static void injectDiagnosticsBus(
      LocationFreshnessDataCollector instance, DiagnosticsBus diagnosticsBus) {
    instance.diagnosticsBus = diagnosticsBus;
  }
}
