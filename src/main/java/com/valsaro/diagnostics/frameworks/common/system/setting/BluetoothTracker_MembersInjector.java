/*
 * Dagger members injector for BluetoothTracker, holding the one provider for its
 * diagnosticPreferences field; BluetoothTracker_Factory also calls injectDiagnosticPreferences
 * directly.
 */
package com.valsaro.diagnostics.frameworks.common.system.setting;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BluetoothTracker_MembersInjector implements MembersInjector<BluetoothTracker> {
  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public BluetoothTracker_MembersInjector(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  public static MembersInjector<BluetoothTracker> create(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new BluetoothTracker_MembersInjector(diagnosticPreferencesProvider);
  }

  @Override
  public void injectMembers(BluetoothTracker instance) {
    // Asks the provider on every call, so the instance received depends on the provider's scope;
    // the assignment is a plain write to the public field.
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }

  public static void injectDiagnosticPreferences(BluetoothTracker instance, DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }
}
