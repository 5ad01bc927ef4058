/*
 * Dagger members injector that fills the seven injectable fields of a DeviceHealth instance. The
 * create factory or the constructor captures one Provider per dependency. When injectMembers runs,
 * it pulls one value from each provider and hands it to the matching static inject method, which
 * only assigns the field. The static inject methods can also be called one at a time to set a
 * single field without touching the others.
 */
package com.valsaro.diagnostics.devicehealth;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.CorePreferences;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsBus;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsManager;
import com.valsaro.diagnostics.devicehealth.diagnostic.DiagnosticsTestsStorage;
import com.valsaro.diagnostics.devicehealth.model.AlertTip;
import com.valsaro.diagnostics.devicehealth.test.core.DiagnosticTestsSetFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds no state other than the providers, so one injector can be reused for any number of
 * DeviceHealth instances.
 */
public final class DeviceHealth_MembersInjector implements MembersInjector<DeviceHealth> {
  /**
   * Each provider is queried only inside injectMembers, so nothing is resolved when the injector
   * is built.
   */
  private final Provider<DiagnosticsManager> diagnosticsManagerProvider;

  private final Provider<DiagnosticsBus> diagnosticsBusProvider;

  private final Provider<Context> contextProvider;

  private final Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider;

  private final Provider<AlertTip> alertTipProvider;

  private final Provider<DiagnosticTestsSetFactory> diagnosticTestsSetFactoryProvider;

  private final Provider<CorePreferences> preferencesProvider;

  /**
   * Stores the providers as given. The parameter order here must match the order that create
   * passes them in.
   */
  public DeviceHealth_MembersInjector(Provider<DiagnosticsManager> diagnosticsManagerProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<Context> contextProvider,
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

  /**
   * Static factory with the same parameter order as the constructor, used by the generated
   * component to obtain the injector.
   */
  public static MembersInjector<DeviceHealth> create(
      Provider<DiagnosticsManager> diagnosticsManagerProvider,
      Provider<DiagnosticsBus> diagnosticsBusProvider, Provider<Context> contextProvider,
      Provider<DiagnosticsTestsStorage> diagnosticsTestsStorageProvider,
      Provider<AlertTip> alertTipProvider,
      Provider<DiagnosticTestsSetFactory> diagnosticTestsSetFactoryProvider,
      Provider<CorePreferences> preferencesProvider) {
    return new DeviceHealth_MembersInjector(diagnosticsManagerProvider, diagnosticsBusProvider,
        contextProvider, diagnosticsTestsStorageProvider, alertTipProvider,
        diagnosticTestsSetFactoryProvider, preferencesProvider);
  }

  /**
   * Writes straight to the package-visible field. This is why the injector lives in the same
   * package as DeviceHealth.
   */
  public static void injectAlertTip(DeviceHealth instance, AlertTip alertTip) {
    instance.alertTip = alertTip;
  }

  public static void injectContext(DeviceHealth instance, Context context) {
    instance.context = context;
  }

  public static void injectDiagnosticTestsSetFactory(DeviceHealth instance,
      DiagnosticTestsSetFactory diagnosticTestsSetFactory) {
    instance.diagnosticTestsSetFactory = diagnosticTestsSetFactory;
  }

  public static void injectDiagnosticsBus(DeviceHealth instance, DiagnosticsBus diagnosticsBus) {
    instance.diagnosticsBus = diagnosticsBus;
  }

  public static void injectDiagnosticsManager(DeviceHealth instance,
      DiagnosticsManager diagnosticsManager) {
    instance.diagnosticsManager = diagnosticsManager;
  }

  public static void injectDiagnosticsTestsStorage(DeviceHealth instance,
      DiagnosticsTestsStorage diagnosticsTestsStorage) {
    instance.diagnosticsTestsStorage = diagnosticsTestsStorage;
  }

  public static void injectPreferences(DeviceHealth instance, CorePreferences preferences) {
    instance.preferences = preferences;
  }

  /**
   * Calls get() on every provider once per invocation, so each injected instance receives whatever
   * value its provider yields at that moment. The seven field writes are independent of one
   * another.
   */
  @Override
  public void injectMembers(DeviceHealth instance) {
    injectDiagnosticsManager(instance, diagnosticsManagerProvider.get());
    injectDiagnosticsBus(instance, diagnosticsBusProvider.get());
    injectContext(instance, contextProvider.get());
    injectDiagnosticsTestsStorage(instance, diagnosticsTestsStorageProvider.get());
    injectAlertTip(instance, alertTipProvider.get());
    injectDiagnosticTestsSetFactory(instance, diagnosticTestsSetFactoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }
}
