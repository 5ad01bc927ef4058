/*
 * Dagger factory for BluetoothTracker: get builds a tracker with the no-argument constructor, then
 * assigns diagnosticPreferences from the provider.
 */
package com.valsaro.diagnostics.frameworks.common.system.setting;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BluetoothTracker_Factory implements Factory<BluetoothTracker> {
  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public BluetoothTracker_Factory(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  @Override
  public BluetoothTracker get() {
    BluetoothTracker instance = newInstance();
    // The constructor has already run the component's inject, so this assigns the field a second
    // time, and the value from this provider is the one kept.
    BluetoothTracker_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  public static BluetoothTracker_Factory create(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new BluetoothTracker_Factory(diagnosticPreferencesProvider);
  }

  /** Proxies {@link BluetoothTracker#BluetoothTracker()}. */
  public static BluetoothTracker newInstance() {
    return new BluetoothTracker();
  }
}
