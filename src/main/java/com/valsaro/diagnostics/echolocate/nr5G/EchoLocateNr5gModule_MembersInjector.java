/*
 * Fills the dependency fields of an EchoLocateNr5gModule for Dagger: the constructor stores nine
 * providers, and injectMembers pulls one object from each and writes it into the given instance.
 * Four values (configuration storage, shared location manager, diagnostic preferences, Gson
 * helper) go through the static setters of EchoLocateModule_MembersInjector, and the rest go
 * through this class's own static setters, which assign the module's fields directly. The only
 * state is the final provider fields, set once at construction. The module must already exist, and
 * injectMembers must run before the module reads any injected field.
 */
package com.valsaro.diagnostics.echolocate.nr5G;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.echolocate.EchoLocateModule_MembersInjector;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils;
import com.valsaro.diagnostics.echolocate.location.LocationUpdateHandler;
import com.valsaro.diagnostics.echolocate.nr5G.handlers.AllApplicationsHandler;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.network.CommonNetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.system.SoftwareVersionUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EchoLocateNr5gModule_MembersInjector implements MembersInjector<EchoLocateNr5gModule> {
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<SharedLocationManager> sharedLocationManagerProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  private final Provider<SoftwareVersionUtil> softwareVersionUtilProvider;

  private final Provider<AllApplicationsHandler> allApplicationsHandlerProvider;

  private final Provider<EchoLocateUtils> echoLocateUtilsProvider;

  private final Provider<CommonNetworkUtils> commonNetworkUtilsProvider;

  private final Provider<LocationUpdateHandler> locationUpdateHandlerProvider;

  /**
   * Keeps each provider as given without fetching anything, so building the injector is cheap and
   * dependencies are resolved only when injectMembers runs.
   */
  public EchoLocateNr5gModule_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<SoftwareVersionUtil> softwareVersionUtilProvider,
      Provider<AllApplicationsHandler> allApplicationsHandlerProvider,
      Provider<EchoLocateUtils> echoLocateUtilsProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider,
      Provider<LocationUpdateHandler> locationUpdateHandlerProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.sharedLocationManagerProvider = sharedLocationManagerProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
    this.softwareVersionUtilProvider = softwareVersionUtilProvider;
    this.allApplicationsHandlerProvider = allApplicationsHandlerProvider;
    this.echoLocateUtilsProvider = echoLocateUtilsProvider;
    this.commonNetworkUtilsProvider = commonNetworkUtilsProvider;
    this.locationUpdateHandlerProvider = locationUpdateHandlerProvider;
  }

  /**
   * Static factory that forwards the nine providers unchanged to the constructor; arguments must
   * follow the order of the parameter list.
   */
  public static MembersInjector<EchoLocateNr5gModule> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<SoftwareVersionUtil> softwareVersionUtilProvider,
      Provider<AllApplicationsHandler> allApplicationsHandlerProvider,
      Provider<EchoLocateUtils> echoLocateUtilsProvider,
      Provider<CommonNetworkUtils> commonNetworkUtilsProvider,
      Provider<LocationUpdateHandler> locationUpdateHandlerProvider) {
    return new EchoLocateNr5gModule_MembersInjector(
        configurationStorageProvider,
        sharedLocationManagerProvider,
        diagnosticPreferencesProvider,
        gsonUtilsProvider,
        softwareVersionUtilProvider,
        allApplicationsHandlerProvider,
        echoLocateUtilsProvider,
        commonNetworkUtilsProvider,
        locationUpdateHandlerProvider);
  }

  /**
   * Each call asks every provider afresh through get(), so whether the module shares objects with
   * other consumers depends on how each provider is scoped, not on this injector.
   */
  @Override
  public void injectMembers(EchoLocateNr5gModule instance) {
    // These four setters belong to EchoLocateModule_MembersInjector, which accepts this module
    // instance, and they run before the module's own setters below.
    EchoLocateModule_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    EchoLocateModule_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    EchoLocateModule_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    EchoLocateModule_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    injectSoftwareVersionUtil(instance, softwareVersionUtilProvider.get());
    injectAllApplicationsHandler(instance, allApplicationsHandlerProvider.get());
    // Diagnostic preferences are fetched a second time and written by this class's setter to the
    // module's diagnosticPreferences field; with a provider that returns a new object per call,
    // this may not be the object given to the EchoLocateModule setter above.
    injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    injectEchoLocateUtils(instance, echoLocateUtilsProvider.get());
    injectCommonNetworkUtils(instance, commonNetworkUtilsProvider.get());
    injectLocationUpdateHandler(instance, locationUpdateHandlerProvider.get());
  }

  /**
   * Each static setter writes a non-private module field directly, so it can also be called on its
   * own with a hand-built dependency, without any provider.
   */
  public static void injectSoftwareVersionUtil(EchoLocateNr5gModule instance,
      SoftwareVersionUtil softwareVersionUtil) {
    instance.softwareVersionUtil = softwareVersionUtil;
  }

  public static void injectAllApplicationsHandler(EchoLocateNr5gModule instance,
      AllApplicationsHandler allApplicationsHandler) {
    instance.allApplicationsHandler = allApplicationsHandler;
  }

  public static void injectDiagnosticPreferences(EchoLocateNr5gModule instance,
      DiagnosticPreferences diagnosticPreferences) {
    instance.diagnosticPreferences = diagnosticPreferences;
  }

  public static void injectEchoLocateUtils(EchoLocateNr5gModule instance,
      EchoLocateUtils echoLocateUtils) {
    instance.echoLocateUtils = echoLocateUtils;
  }

  public static void injectCommonNetworkUtils(EchoLocateNr5gModule instance,
      CommonNetworkUtils commonNetworkUtils) {
    instance.commonNetworkUtils = commonNetworkUtils;
  }

  public static void injectLocationUpdateHandler(EchoLocateNr5gModule instance,
      LocationUpdateHandler locationUpdateHandler) {
    instance.locationUpdateHandler = locationUpdateHandler;
  }
}
