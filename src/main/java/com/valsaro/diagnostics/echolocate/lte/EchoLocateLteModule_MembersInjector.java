/*
 * Fills the dependency fields of an EchoLocateLteModule from six providers. Callers build it
 * through create, and injectMembers then pulls a value from each provider and writes it into the
 * instance. It first goes through EchoLocateModule_MembersInjector's static helpers and then
 * through this class's own static setters. The setters assign fields directly, so those fields on
 * EchoLocateLteModule must stay reachable from this package. No provider is queried until
 * injectMembers runs.
 */
package com.valsaro.diagnostics.echolocate.lte;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.echolocate.EchoLocateModule_MembersInjector;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EchoLocateLteModule_MembersInjector implements MembersInjector<EchoLocateLteModule> {
  /**
   * Providers are stored unresolved. Each injectMembers call asks them again, so every injected
   * instance gets whatever the provider hands out at that moment.
   */
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<SharedLocationManager> sharedLocationManagerProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  private final Provider<CommonNetworkUtils> commonNetworkUtilsProvider;

  private final Provider<EchoLocateUtils> echoLocateUtilsProvider;

  public EchoLocateLteModule_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider,
      Provider<EchoLocateUtils> echoLocateUtilsProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.sharedLocationManagerProvider = sharedLocationManagerProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
    this.commonNetworkUtilsProvider = commonNetworkUtilsProvider;
    this.echoLocateUtilsProvider = echoLocateUtilsProvider;
  }

  /**
   * Takes the six providers in the same order as the constructor and only wraps them, with no
   * validation. A null provider fails later, in injectMembers, when get is called on it.
   */
  public static MembersInjector<EchoLocateLteModule> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider,
      Provider<EchoLocateUtils> echoLocateUtilsProvider) {
    return new EchoLocateLteModule_MembersInjector(
        configurationStorageProvider,
        sharedLocationManagerProvider,
        diagnosticPreferencesProvider,
        gsonUtilsProvider,
        commonNetworkUtilsProvider,
        echoLocateUtilsProvider);
  }

  @Override
  public void injectMembers(EchoLocateLteModule instance) {
    // The EchoLocateModule helpers run before the LTE-specific setters below, so the values they
    // assign are in place before this class's own fields are written.
    EchoLocateModule_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    EchoLocateModule_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    EchoLocateModule_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    EchoLocateModule_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    injectCommonNetworkUtils(instance, commonNetworkUtilsProvider.get());
    // sharedLocationManagerProvider and diagnosticPreferencesProvider are each asked a second time
    // here, for this class's own fields. Unless those providers return a shared instance, these
    // fields and the ones set through the helpers above can hold different objects.
    injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    injectEchoLocateUtils(instance, echoLocateUtilsProvider.get());
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
  }

  /**
   * Each static setter is a plain field write with no null check. It can be called on its own to
   * set one dependency without running the full injectMembers.
   */
  public static void injectCommonNetworkUtils(
      EchoLocateLteModule instance, CommonNetworkUtils commonNetworkUtils) {
    instance.commonNetworkUtils = commonNetworkUtils;
  }

  public static void injectSharedLocationManager(
      EchoLocateLteModule instance, SharedLocationManager sharedLocationManager) {
    instance.sharedLocationManager = sharedLocationManager;
  }

  public static void injectDiagnosticPreferences(
      EchoLocateLteModule instance, DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }

  public static void injectEchoLocateUtils(
      EchoLocateLteModule instance, EchoLocateUtils echoLocateUtils) {
    instance.echoLocateUtils = echoLocateUtils;
  }
}
