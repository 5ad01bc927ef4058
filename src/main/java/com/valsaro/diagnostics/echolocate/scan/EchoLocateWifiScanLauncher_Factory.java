/*
 * Builds EchoLocateWifiScanLauncher instances for Dagger. get() calls the constructor, which
 * itself requests injection from the application component. It then sets context and preferences
 * from this factory's providers, so those two fields end with the providers' values. newInstance
 * only calls the constructor and sets nothing further.
 */
package com.valsaro.diagnostics.echolocate.scan;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EchoLocateWifiScanLauncher_Factory implements Factory<EchoLocateWifiScanLauncher> {
  private final Provider<Context> contextProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  public EchoLocateWifiScanLauncher_Factory(
      Provider<Context> contextProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    this.contextProvider = contextProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
  }

  @Override
  public EchoLocateWifiScanLauncher get() {
    EchoLocateWifiScanLauncher instance = new EchoLocateWifiScanLauncher();
    // Provider values are assigned after construction and replace whatever the constructor's own
    // injection set.
    EchoLocateWifiScanLauncher_MembersInjector.injectContext(instance, contextProvider.get());
    EchoLocateWifiScanLauncher_MembersInjector.injectDiagnosticPreferences(
        instance, diagnosticPreferencesProvider.get());
    return instance;
  }

  public static EchoLocateWifiScanLauncher_Factory create(
      Provider<Context> contextProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider) {
    // Wraps the two providers unchanged; none of them is called until get().
    return new EchoLocateWifiScanLauncher_Factory(contextProvider, diagnosticPreferencesProvider);
  }

  public static EchoLocateWifiScanLauncher newInstance() {
    return new EchoLocateWifiScanLauncher();
  }
}
