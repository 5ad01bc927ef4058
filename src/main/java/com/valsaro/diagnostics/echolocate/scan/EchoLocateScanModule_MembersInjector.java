/*
 * Injects the nine dependencies of EchoLocateScanModule from Dagger providers. The constructor and
 * create only store the providers; each injectMembers call asks every provider for a value and
 * writes it into the module. The first four values belong to fields handled by the parent Echo
 * Locate module's injector and go through EchoLocateModule_MembersInjector. The five scan-specific
 * fields are set directly by this class's static inject methods. Whether a provider returns a
 * shared or a new object depends on its binding.
 */
package com.valsaro.diagnostics.echolocate.scan;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.echolocate.EchoLocateModule_MembersInjector;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils;
import com.valsaro.diagnostics.echolocate.location.LocationUpdateHandler;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EchoLocateScanModule_MembersInjector implements MembersInjector<EchoLocateScanModule> {
  // Providers are held instead of values, so dependencies are resolved at injection time rather
  // than when this injector is built.
  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<SharedLocationManager> sharedLocationManagerProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  private final Provider<GsonUtils> gsonUtilsProvider;

  private final Provider<AlarmManagerInstance> alarmManagerInstanceProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<LocationUpdateHandler> locationUpdateHandlerProvider;

  private final Provider<EchoLocateWifiScanLauncher> echoLocateWifiScanLauncherProvider;

  private final Provider<EchoLocateUtils> echoLocateUtilsProvider;

  // Stores the providers without calling them; nothing is resolved until injectMembers.
  public EchoLocateScanModule_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<AlarmManagerInstance> alarmManagerInstanceProvider,
      Provider<Utils> utilsProvider,
      Provider<LocationUpdateHandler> locationUpdateHandlerProvider,
      Provider<EchoLocateWifiScanLauncher> echoLocateWifiScanLauncherProvider,
      Provider<EchoLocateUtils> echoLocateUtilsProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.sharedLocationManagerProvider = sharedLocationManagerProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
    this.gsonUtilsProvider = gsonUtilsProvider;
    this.alarmManagerInstanceProvider = alarmManagerInstanceProvider;
    this.utilsProvider = utilsProvider;
    this.locationUpdateHandlerProvider = locationUpdateHandlerProvider;
    this.echoLocateWifiScanLauncherProvider = echoLocateWifiScanLauncherProvider;
    this.echoLocateUtilsProvider = echoLocateUtilsProvider;
  }

  // Takes the providers in the same order as the constructor and passes them through unchanged.
  public static MembersInjector<EchoLocateScanModule> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<GsonUtils> gsonUtilsProvider,
      Provider<AlarmManagerInstance> alarmManagerInstanceProvider,
      Provider<Utils> utilsProvider,
      Provider<LocationUpdateHandler> locationUpdateHandlerProvider,
      Provider<EchoLocateWifiScanLauncher> echoLocateWifiScanLauncherProvider,
      Provider<EchoLocateUtils> echoLocateUtilsProvider) {
    return new EchoLocateScanModule_MembersInjector(
        configurationStorageProvider,
        sharedLocationManagerProvider,
        diagnosticPreferencesProvider,
        gsonUtilsProvider,
        alarmManagerInstanceProvider,
        utilsProvider,
        locationUpdateHandlerProvider,
        echoLocateWifiScanLauncherProvider,
        echoLocateUtilsProvider);
  }

  @Override
  public void injectMembers(EchoLocateScanModule instance) {
    // Fields from the parent module's injector are set first, then the five fields this module
    // declares.
    EchoLocateModule_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    EchoLocateModule_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    EchoLocateModule_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    EchoLocateModule_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider.get());
    injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectLocationUpdateHandler(instance, locationUpdateHandlerProvider.get());
    injectEchoLocateWifiScanLauncher(instance, echoLocateWifiScanLauncherProvider.get());
    injectEchoLocateUtils(instance, echoLocateUtilsProvider.get());
  }

  // Each static setter writes one public field of the module and can be called without an injector
  // instance.
  public static void injectAlarmManagerInstance(
      EchoLocateScanModule instance, AlarmManagerInstance alarmManagerInstance) {
    instance.alarmManagerInstance = alarmManagerInstance;
  }

  public static void injectUtils(EchoLocateScanModule instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectLocationUpdateHandler(
      EchoLocateScanModule instance, LocationUpdateHandler locationUpdateHandler) {
    instance.locationUpdateHandler = locationUpdateHandler;
  }

  public static void injectEchoLocateWifiScanLauncher(
      EchoLocateScanModule instance, EchoLocateWifiScanLauncher echoLocateWifiScanLauncher) {
    instance.echoLocateWifiScanLauncher = echoLocateWifiScanLauncher;
  }

  public static void injectEchoLocateUtils(
      EchoLocateScanModule instance, EchoLocateUtils echoLocateUtils) {
    instance.echoLocateUtils = echoLocateUtils;
  }
}
