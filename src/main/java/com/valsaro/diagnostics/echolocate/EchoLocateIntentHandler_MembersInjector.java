/*
 * Dagger members injector that fills EchoLocateIntentHandler's five public fields: context,
 * sharedLocationManager, echoLocateUtils, alarmManagerInstance and networkUtils. Both the
 * constructor and the static create factory only store the five providers. injectMembers then
 * calls get() on each provider once per instance and assigns the result through one static helper
 * per field. Because the fields are abstract-class members, the same injector serves every
 * concrete handler subclass.
 */
package com.valsaro.diagnostics.echolocate;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.util.NetworkUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EchoLocateIntentHandler_MembersInjector implements MembersInjector<EchoLocateIntentHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedLocationManager> sharedLocationManagerProvider;

  private final Provider<EchoLocateUtils> echoLocateUtilsProvider;

  private final Provider<AlarmManagerInstance> alarmManagerInstanceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  /**
   * Providers are stored, not resolved; no dependency is obtained until injectMembers runs.
   */
  public EchoLocateIntentHandler_MembersInjector(Provider<Context> contextProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<EchoLocateUtils> echoLocateUtilsProvider,
      Provider<AlarmManagerInstance> alarmManagerInstanceProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    this.contextProvider = contextProvider;
    this.sharedLocationManagerProvider = sharedLocationManagerProvider;
    this.echoLocateUtilsProvider = echoLocateUtilsProvider;
    this.alarmManagerInstanceProvider = alarmManagerInstanceProvider;
    this.networkUtilsProvider = networkUtilsProvider;
  }

  /**
   * Same parameter order as the constructor; each provider has a distinct type, so arguments
   * cannot be swapped without a compile error.
   */
  public static MembersInjector<EchoLocateIntentHandler> create(
      Provider<Context> contextProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<EchoLocateUtils> echoLocateUtilsProvider,
      Provider<AlarmManagerInstance> alarmManagerInstanceProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new EchoLocateIntentHandler_MembersInjector(contextProvider, sharedLocationManagerProvider, echoLocateUtilsProvider, alarmManagerInstanceProvider, networkUtilsProvider);
  }

  @Override
  public void injectMembers(EchoLocateIntentHandler instance) {
    // Order follows the field declarations; each helper writes a public field directly, so a
    // single helper can also set one field on its own.
    injectContext(instance, contextProvider.get());
    injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    injectEchoLocateUtils(instance, echoLocateUtilsProvider.get());
    injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    injectNetworkUtils(instance, networkUtilsProvider.get());
  }

  /**
   * There is no null check here: a provider that returns null leaves the field null.
   */
  public static void injectContext(EchoLocateIntentHandler instance, Context context) {
    instance.context = context;
  }

  public static void injectSharedLocationManager(EchoLocateIntentHandler instance,
      SharedLocationManager sharedLocationManager) {
    instance.sharedLocationManager = sharedLocationManager;
  }

  public static void injectEchoLocateUtils(EchoLocateIntentHandler instance,
      EchoLocateUtils echoLocateUtils) {
    instance.echoLocateUtils = echoLocateUtils;
  }

  public static void injectAlarmManagerInstance(EchoLocateIntentHandler instance,
      AlarmManagerInstance alarmManagerInstance) {
    instance.alarmManagerInstance = alarmManagerInstance;
  }

  public static void injectNetworkUtils(EchoLocateIntentHandler instance,
      NetworkUtils networkUtils) {
    instance.networkUtils = networkUtils;
  }
}
