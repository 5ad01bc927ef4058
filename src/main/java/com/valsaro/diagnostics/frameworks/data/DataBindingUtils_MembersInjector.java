/*
 * Sets the two @Inject fields of an existing DataBindingUtils, either from stored providers
 * through injectMembers or from values passed straight to the static injectors. The static methods
 * write the public fields directly, and DataBindingUtils_Factory.get also uses them. Renaming
 * those fields or making them private breaks both classes.
 */
package com.valsaro.diagnostics.frameworks.data;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataBindingUtils_MembersInjector
    implements MembersInjector<DataBindingUtils> {
  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  public DataBindingUtils_MembersInjector(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
  }

  /**
   * Asks each provider for a value on every call, preferences first and then telephony, and
   * overwrites whatever the fields held before.
   */
  @Override
  public void injectMembers(DataBindingUtils instance) {
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
  }

  public static MembersInjector<DataBindingUtils> create(
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    return new DataBindingUtils_MembersInjector(diagnosticPreferencesProvider, sharedTelephonyManagerProvider);}

  /**
   * No null check is made, so a null argument simply clears the field; the same holds for the
   * telephony injector below.
   */
  public static void injectDiagnosticPreferences(
      DataBindingUtils instance, DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }

  public static void injectSharedTelephonyManager(
      DataBindingUtils instance, SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }
}
