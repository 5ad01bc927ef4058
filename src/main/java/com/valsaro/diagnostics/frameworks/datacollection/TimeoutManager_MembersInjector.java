/*
 * Injects TimeoutManager's diagnosticPreferences field from a Provider. injectMembers asks the
 * provider for a value on each call and assigns it through the static helper, which writes the
 * public field directly.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TimeoutManager_MembersInjector implements MembersInjector<TimeoutManager> {
  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public TimeoutManager_MembersInjector(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  public static MembersInjector<TimeoutManager> create(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new TimeoutManager_MembersInjector(diagnosticPreferencesProvider);
  }

  @Override
  public void injectMembers(TimeoutManager instance) {
    // Because the provider is asked on each injection, whether instances share one
    // DiagnosticPreferences depends on how the provider is bound.
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }

  public static void injectDiagnosticPreferences(TimeoutManager instance,
      DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }
}
