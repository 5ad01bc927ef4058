/*
 * Dagger factory for DeviceHealth. get() first builds the object with its no-argument constructor,
 * which already pulls its dependencies through Injection. It then sets each injected field again
 * from the seven providers held here. The constructor and create only store the providers, so no
 * dependency is requested until get() runs.
 */
package com.valsaro.diagnostics.devicehealth;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.CorePreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsTestsStorage;
import com.valsaro.diagnostics.devicehealth.model.AlertTip;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTestsSetFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeviceHealth_Factory implements Factory<DeviceHealth> {
  /**
   * Each provider's get is called once for each DeviceHealth built; whether it returns a shared or
   * a new object depends on the provider.
   */
  private final Provider<DiagnosticsManager> diagnosticsManagerProvider;

  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider;

  private final Provider<AlertTip> alertTipProvider;

  private final Provider<DiagnosticTestsSetFactory> diagnosticTestsSetFactoryProvider;

  private final Provider<CorePreferences> preferencesProvider;

  public DeviceHealth_Factory(
      Provider<DiagnosticsManager> diagnosticsManagerProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<Context> contextProvider,
      Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider,
      Provider<AlertTip> alertTipProvider,
      Provider<DiagnosticTestsSetFactory> diagnosticTestsSetFactoryProvider,
      Provider<CorePreferences> preferencesProvider) {
    this.diagnosticsManagerProvider = diagnosticsManagerProvider;
    this.diagnosticsBusProvider = diagnosticsBusProvider;
    this.contextProvider = contextProvider;
    this.diagnosticsTestsStorageProvider = diagnosticsTestsStorageProvider;
    this.alertTipProvider = alertTipProvider;
    this.diagnosticTestsSetFactoryProvider = diagnosticTestsSetFactoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public DeviceHealth get() {
    // newInstance requires Injection to be set up, because the DeviceHealth constructor calls
    // Injection.instance().
    DeviceHealth instance = newInstance();
    // The values set from here on replace those that the constructor's inject call assigned.
    DeviceHealth_MembersInjector.injectDiagnosticsManager(
        instance, diagnosticsManagerProvider.get());
    DeviceHealth_MembersInjector.injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    DeviceHealth_MembersInjector.injectContext(instance, contextProvider.get());
    DeviceHealth_MembersInjector.injectDiagnosticsTestsStorage(
        instance, diagnosticsTestsStorageProvider.get());
    DeviceHealth_MembersInjector.injectAlertTip(instance, alertTipProvider.get());
    DeviceHealth_MembersInjector.injectDiagnosticTestsSetFactory(
        instance, diagnosticTestsSetFactoryProvider.get());
    DeviceHealth_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    return instance;
  }

  public static DeviceHealth_Factory create(
      Provider<DiagnosticsManager> diagnosticsManagerProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider,
      Provider<Context> contextProvider,
      Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider,
      Provider<AlertTip> alertTipProvider,
      Provider<DiagnosticTestsSetFactory> diagnosticTestsSetFactoryProvider,
      Provider<CorePreferences> preferencesProvider) {
    // Only stores the providers; nothing is resolved until get() is called.
    return new DeviceHealth_Factory(
        diagnosticsManagerProvider,
        diagnosticsBusProvider,
        contextProvider,
        diagnosticsTestsStorageProvider,
        alertTipProvider,
        diagnosticTestsSetFactoryProvider,
        preferencesProvider);
  }

  /**
   * Static, so a DeviceHealth can be built without a factory, but its fields are then filled only
   * by the constructor's own inject call.
   */
  public static DeviceHealth newInstance() {
    return new DeviceHealth();
  }
}
