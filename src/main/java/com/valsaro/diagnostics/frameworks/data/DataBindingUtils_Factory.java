/*
 * Builds DataBindingUtils instances for Dagger. Each get() calls the plain constructor, then
 * overwrites the two injected fields with fresh values from its providers through the static
 * setters of DataBindingUtils_MembersInjector. The providers are kept for the factory's lifetime
 * and asked again on every get(), so whether instances share dependencies depends on the
 * providers' own scoping.
 */
package com.valsaro.diagnostics.frameworks.data;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataBindingUtils_Factory implements Factory<DataBindingUtils> {
  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  public DataBindingUtils_Factory(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
  }

  @Override
  public DataBindingUtils get() {
    // The constructor already injects through the app component; the two calls below replace those
    // values with what the providers supply.
    DataBindingUtils instance = newInstance();
    DataBindingUtils_MembersInjector
        .injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    DataBindingUtils_MembersInjector
        .injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    return instance;
  }

  /**
   * Returns a new factory on every call; nothing is cached.
   */
  public static DataBindingUtils_Factory create(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    return new DataBindingUtils_Factory(diagnosticPreferencesProvider, sharedTelephonyManagerProvider);
  }

  public static DataBindingUtils newInstance() {
    return new DataBindingUtils();
  }
}
