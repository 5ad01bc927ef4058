/*
 * A Dagger MembersInjector that fills the public diagnosticPreferences field of
 * IntervalConfiguration. injectMembers takes a value from the stored provider on each call and
 * passes it to the static injectDiagnosticPreferences. That static method can also be called
 * directly when an instance and a value are already at hand.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.scheduling;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntervalConfiguration_MembersInjector
    implements MembersInjector<IntervalConfiguration> {
  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public IntervalConfiguration_MembersInjector(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  public static MembersInjector<IntervalConfiguration> create(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new IntervalConfiguration_MembersInjector(diagnosticPreferencesProvider);
  }

  @Override
  public void injectMembers(IntervalConfiguration instance) {
    // Calls the provider on every injection rather than caching one value in this injector.
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }

  public static void injectDiagnosticPreferences(IntervalConfiguration instance,
      DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }
}
