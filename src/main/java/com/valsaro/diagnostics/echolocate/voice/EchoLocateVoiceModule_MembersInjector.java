/*
 * Fills an EchoLocateVoiceModule's dependencies from six javax.inject providers, acting as a
 * Dagger MembersInjector. The constructor and create only store the providers, and nothing is
 * fetched from them until injectMembers runs. That method takes one value from each provider. It
 * writes four of them through the static injectors of EchoLocateModule_MembersInjector and writes
 * the last two straight into the module's echoLocateUtils and locationUpdateHandler fields. The
 * two static inject methods set those same two fields from values the caller already holds, with
 * no provider involved.
 */
package com.valsaro.diagnostics.echolocate.voice;

import com.valsaro.diagnostics.devicehealth.app.DiagnosticPreferences;
import com.valsaro.diagnostics.echolocate.EchoLocateModule_MembersInjector;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils;
import com.valsaro.diagnostics.echolocate.location.LocationUpdateHandler;
import com.valsaro.diagnostics.frameworks.common.config.model.ConfigurationStorage;
import com.valsaro.diagnostics.frameworks.tmocommons.gson.GsonUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EchoLocateVoiceModule_MembersInjector
    implements MembersInjector<EchoLocateVoiceModule> {

  private final Provider<ConfigurationStorage> configurationStorageProvider;

  private final Provider<SharedLocationManager> sharedLocationManagerProvider;

  private final Provider<DiagnosticPreferences> diagnosticPreferencesProvider;

  /**
   * Supplies the value that injectMembers passes to
   * EchoLocateModule_MembersInjector.injectGsonUtils.
   */
  private final Provider<GsonUtils> gsonUtilsProvider2;

  private final Provider<EchoLocateUtils> echoLocateUtilsProvider;

  private final Provider<LocationUpdateHandler> locationUpdateHandlerProvider;

  /**
   * Stores the providers without calling them, so a null provider is accepted here and fails only
   * when injectMembers calls get() on it.
   */
  public EchoLocateVoiceModule_MembersInjector(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<GsonUtils> gsonUtilsProvider2,
      Provider<EchoLocateUtils> echoLocateUtilsProvider,
      Provider<LocationUpdateHandler> locationUpdateHandlerProvider) {
    this.configurationStorageProvider = configurationStorageProvider;
    this.sharedLocationManagerProvider = sharedLocationManagerProvider;
    this.diagnosticPreferencesProvider = diagnosticPreferencesProvider;
    this.gsonUtilsProvider2 = gsonUtilsProvider2;
    this.echoLocateUtilsProvider = echoLocateUtilsProvider;
    this.locationUpdateHandlerProvider = locationUpdateHandlerProvider;
  }

  /**
   * Static factory taking the same parameters in the same order as the constructor. Each provider
   * has a different type argument, so passing them in the wrong order does not compile.
   */
  public static MembersInjector<EchoLocateVoiceModule> create(
      Provider<ConfigurationStorage> configurationStorageProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<DiagnosticPreferences> diagnosticPreferencesProvider,
      Provider<GsonUtils> gsonUtilsProvider2,
      Provider<EchoLocateUtils> echoLocateUtilsProvider,
      Provider<LocationUpdateHandler> locationUpdateHandlerProvider) {
    return new EchoLocateVoiceModule_MembersInjector(
        configurationStorageProvider,
        sharedLocationManagerProvider,
        diagnosticPreferencesProvider,
        gsonUtilsProvider2,
        echoLocateUtilsProvider,
        locationUpdateHandlerProvider);
  }

  /**
   * Calls get() on every provider on each call, so whether two modules share an instance depends
   * on how each provider is scoped. The four values set through EchoLocateModule_MembersInjector
   * go in first and the module's own two fields go in last. No null check is made on the instance
   * or on any returned value.
   */
  @Override
  public void injectMembers(EchoLocateVoiceModule instance) {
    EchoLocateModule_MembersInjector.injectConfigurationStorage(instance, configurationStorageProvider.get());
    EchoLocateModule_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    EchoLocateModule_MembersInjector.injectDiagnosticPreferences(instance, diagnosticPreferencesProvider.get());
    EchoLocateModule_MembersInjector.injectGsonUtils(instance, gsonUtilsProvider2.get());
    instance.echoLocateUtils = echoLocateUtilsProvider.get();
    instance.locationUpdateHandler = locationUpdateHandlerProvider.get();
  }

  /**
   * Writes the field directly with the given value, null included, without using a provider.
   */
  public static void injectEchoLocateUtils(
      EchoLocateVoiceModule instance, EchoLocateUtils echoLocateUtils) {
    instance.echoLocateUtils = echoLocateUtils;
  }

  /**
   * Same as injectEchoLocateUtils, but for the location update handler field.
   */
  public static void injectLocationUpdateHandler(
      EchoLocateVoiceModule instance, LocationUpdateHandler locationUpdateHandler) {
    instance.locationUpdateHandler = locationUpdateHandler;
  }
}
