/*
 * Sets EchoLocateWifiScanLauncher's two public fields, context and diagnosticPreferences, from
 * providers. The providers are stored at construction and read only when injectMembers runs,
 * context first. EchoLocateWifiScanLauncher_Factory also calls the static inject methods after it
 * constructs an instance.
 */
package com.valsaro.diagnostics.echolocate.scan;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EchoLocateWifiScanLauncher_MembersInjector implements MembersInjector<EchoLocateWifiScanLauncher> {
  private final Provider<Context> contextProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public EchoLocateWifiScanLauncher_MembersInjector(
      Provider<Context> contextProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  public static MembersInjector<EchoLocateWifiScanLauncher> create(
      Provider<Context> contextProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    return new EchoLocateWifiScanLauncher_MembersInjector(
        contextProvider, diagnosticPreferencesProvider);
  }

  @Override
  public void injectMembers(EchoLocateWifiScanLauncher instance) {
    // Each injectMembers call reads both providers again and overwrites any values already set.
    injectContext(instance, contextProvider.get());
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }

  // Writes the public field directly, without checking the value.
  public static void injectContext(EchoLocateWifiScanLauncher instance, Context context) {
    instance.context = context;
  }

  public static void injectDiagnosticPreferences(
      EchoLocateWifiScanLauncher instance, DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }
}
