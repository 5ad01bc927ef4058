/*
 * Assigns the four injectable fields of an EchoLocateModule from providers. create wraps the
 * providers in an injector. injectMembers then takes one value from each provider, in a fixed
 * order, and writes it to the matching public field through the static inject helpers. The helpers
 * can also be called on their own to set a single field.
 */
package com.valsaro.diagnostics.echolocate;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EchoLocateModule_MembersInjector implements MembersInjector<EchoLocateModule> {
  /**
   * One provider per injected field; each is read only when injectMembers runs, not at
   * construction.
   */
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<SharedLocationManager> sharedLocationManagerProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  public EchoLocateModule_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<GsonUtils> gsonUtilsProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.sharedLocationManagerProvider = sharedLocationManagerProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
  }

  /**
   * Factory that only forwards the four providers to the constructor.
   */
  public static MembersInjector<EchoLocateModule> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<GsonUtils> gsonUtilsProvider) {
    return new EchoLocateModule_MembersInjector(configurationStorageProvider, sharedLocationManagerProvider, diagnosticPreferencesProvider, gsonUtilsProvider);
  }

  /**
   * Calls get() on each provider every time it runs, so each injection receives whatever instance
   * that provider returns at that moment.
   */
  @Override
  public void injectMembers(EchoLocateModule instance) {
    injectConfigurationStorage(instance, configurationStorageProvider.get());
    injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    injectGsonUtils(instance, gsonUtilsProvider.get());
  }

  /**
   * Writes directly to the module's public field, which is why those fields cannot be private.
   */
  public static void injectConfigurationStorage(EchoLocateModule instance,
      ConfigurationStorage configurationStorage) {
    instance.configurationStorage = configurationStorage;
  }

  public static void injectSharedLocationManager(EchoLocateModule instance,
      SharedLocationManager sharedLocationManager) {
    instance.sharedLocationManager = sharedLocationManager;
  }

  public static void injectDiagnosticPreferences(EchoLocateModule instance,
      DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }

  public static void injectGsonUtils(EchoLocateModule instance, GsonUtils gsonUtils) {
    instance.gsonUtils = gsonUtils;
  }
}
