/*
 * Fills DiagnosticTimeSetHandler's three injected fields from providers. injectMembers takes one
 * value from each provider and passes it to the static setter for that field. The setters write
 * the public fields directly and can be used on their own for a handler built elsewhere.
 */
package com.valsaro.diagnostics.devicehealth.intent.handler;

import com.valsaro.diagnostics.devicehealth.app.CorePreferences;
import com.valsaro.diagnostics.devicehealth.app.DiagnosticsCore;
import com.valsaro.diagnostics.frameworks.common.system.setting.BluetoothTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticTimeSetHandler_MembersInjector implements MembersInjector<DiagnosticTimeSetHandler> {
  /**
   * Providers are stored unresolved, and each injectMembers call asks them again.
   */
  private final Provider<DiagnosticsCore> diagnosticsCoreProvider;

  private final Provider<BluetoothTracker> bluetoothTrackerProvider;

  private final Provider<CorePreferences> corePreferencesProvider;

  public DiagnosticTimeSetHandler_MembersInjector(Provider<DiagnosticsCore> diagnosticsCoreProvider, Provider<BluetoothTracker> bluetoothTrackerProvider, Provider<CorePreferences> corePreferencesProvider) {
    this.diagnosticsCoreProvider = diagnosticsCoreProvider;
    this.bluetoothTrackerProvider = bluetoothTrackerProvider;
    this.corePreferencesProvider = corePreferencesProvider;
  }

  @Override
  public void injectMembers(DiagnosticTimeSetHandler instance) {
    // All three fields must be set before handleIntent, which calls each of them.
    injectDiagnosticsCore(instance, diagnosticsCoreProvider.get());
    injectBluetoothTracker(instance, bluetoothTrackerProvider.get());
    injectCorePreferences(instance, corePreferencesProvider.get());
  }

  /**
   * The handler reaches diagnosticsCore through getBackgroundDiagnosticsManager(), so this value
   * must be non-null there.
   */
  public static void injectDiagnosticsCore(DiagnosticTimeSetHandler instance, DiagnosticsCore diagnosticsCore) {
    instance.diagnosticsCore = diagnosticsCore;
  }

  public static void injectBluetoothTracker(DiagnosticTimeSetHandler instance, BluetoothTracker bluetoothTracker) {
    instance.bluetoothTracker = bluetoothTracker;
  }

  public static void injectCorePreferences(DiagnosticTimeSetHandler instance, CorePreferences corePreferences) {
    instance.corePreferences = corePreferences;
  }

  /**
   * Static entry point that matches the constructor, with the providers in field order.
   */
  public static MembersInjector<DiagnosticTimeSetHandler> create(Provider<DiagnosticsCore> diagnosticsCoreProvider, Provider<BluetoothTracker> bluetoothTrackerProvider, Provider<CorePreferences> corePreferencesProvider) {
    return new DiagnosticTimeSetHandler_MembersInjector(diagnosticsCoreProvider, bluetoothTrackerProvider, corePreferencesProvider);
  }
}
