/*
 * Fills the DiagnosticPreferences field of EcholocateAppConfigurationReceiver from a javax.inject
 * Provider. create wraps the provider. injectMembers asks the provider for a value on each call
 * and assigns it. The static injectDiagnosticPreferences sets the field directly from a given
 * value.
 */
package com.valsaro.diagnostics.handshake;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EcholocateAppConfigurationReceiver_MembersInjector implements MembersInjector<EcholocateAppConfigurationReceiver> {
  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public EcholocateAppConfigurationReceiver_MembersInjector(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  public static MembersInjector<EcholocateAppConfigurationReceiver> create(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new EcholocateAppConfigurationReceiver_MembersInjector(diagnosticPreferencesProvider);
  }

  public static void injectDiagnosticPreferences(EcholocateAppConfigurationReceiver instance,
      DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }

  @Override
  public void injectMembers(EcholocateAppConfigurationReceiver instance) {
    // Replaces any earlier value, so each call takes a fresh value from the provider.
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }
}
