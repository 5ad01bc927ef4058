/*
 * Fills ScreenStateTrigger's diagnosticPreferences field for Dagger member injection.
 * injectMembers takes a value from the provider on each call. The static
 * injectDiagnosticPreferences lets a caller supply an instance directly. The field is written
 * directly, so it must stay non-private.
 */
package com.valsaro.diagnostics.issueassist.coverage.trigger;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenStateTrigger_MembersInjector implements MembersInjector<ScreenStateTrigger> {
  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public ScreenStateTrigger_MembersInjector(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  public static MembersInjector<ScreenStateTrigger> create(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new ScreenStateTrigger_MembersInjector(diagnosticPreferencesProvider);
  }

  @Override
  public void injectMembers(ScreenStateTrigger instance) {
    // Whether each call returns the same instance is up to the provider's binding.
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }

  public static void injectDiagnosticPreferences(
      ScreenStateTrigger instance, DiagnosticPreferences diagnosticPreferences) {
    // This plain field write bypasses any setter and fails to compile if the field becomes
    // private.
    instance.diagnosticPreferences = diagnosticPreferences;
  }
}
