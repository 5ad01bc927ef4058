/*
 * Fills the dependencies of an EchoLocateScanIntentHandler from five providers. Each provider sits
 * in its own final field, set through the constructor or the static create factory. injectMembers
 * pulls one value from each provider and passes it to the matching static setter on
 * EchoLocateIntentHandler_MembersInjector, so the assignment logic for these five fields lives in
 * that injector rather than here.
 */
package com.valsaro.diagnostics.echolocate.scan.intenthandlers;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.util.NetworkUtils;
import com.valsaro.diagnostics.echolocate.EchoLocateIntentHandler_MembersInjector;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EchoLocateScanIntentHandler_MembersInjector implements MembersInjector<EchoLocateScanIntentHandler> {
  /**
   * One provider per dependency; get() is called on each only inside injectMembers, never at
   * construction.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SharedLocationManager> sharedLocationManagerProvider;

  private final Provider<EchoLocateUtils> echoLocateUtilsProvider;

  private final Provider<AlarmManagerInstance> alarmManagerInstanceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  public EchoLocateScanIntentHandler_MembersInjector(Provider<Context> contextProvider,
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
   * Returns a new injector wired with the same five providers, in the same order as the
   * constructor takes them.
   */
  public static MembersInjector<EchoLocateScanIntentHandler> create(
      Provider<Context> contextProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<EchoLocateUtils> echoLocateUtilsProvider,
      Provider<AlarmManagerInstance> alarmManagerInstanceProvider,
      Provider<NetworkUtils> networkUtilsProvider) {
    return new EchoLocateScanIntentHandler_MembersInjector(contextProvider, sharedLocationManagerProvider, echoLocateUtilsProvider, alarmManagerInstanceProvider, networkUtilsProvider);
  }

  @Override
  public void injectMembers(EchoLocateScanIntentHandler instance) {
    // Values are fetched and assigned in the order context, shared location manager, utils, alarm
    // manager, network utils; if any get() throws, the fields after it are left unset.
    EchoLocateIntentHandler_MembersInjector.injectContext(instance, contextProvider.get());
    EchoLocateIntentHandler_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    EchoLocateIntentHandler_MembersInjector.injectEchoLocateUtils(instance, echoLocateUtilsProvider.get());
    EchoLocateIntentHandler_MembersInjector.injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    EchoLocateIntentHandler_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());
  }
}
