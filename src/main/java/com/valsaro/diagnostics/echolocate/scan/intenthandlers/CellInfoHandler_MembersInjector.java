/*
 * Sets CellInfoHandler's injected fields from six providers. It first fills the five fields
 * handled by EchoLocateIntentHandler_MembersInjector (context, location manager, utils, alarm
 * manager, network utils), then the two fields declared on CellInfoHandler itself. The
 * echoLocateUtils provider is queried twice, once for the superclass injection and once for
 * CellInfoHandler's own field. Whether both receive the same object depends on that provider's
 * scope.
 */
package com.valsaro.diagnostics.echolocate.scan.intenthandlers;

import android.content.Context;

import com.valsaro.diagnostics.devicehealth.util.NetworkUtils;
import com.valsaro.diagnostics.echolocate.EchoLocateIntentHandler_MembersInjector;
import com.valsaro.diagnostics.echolocate.EchoLocateUtils;
import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;
import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Keeps only providers, and calls get() on each at every injectMembers call rather than once at
 * construction.
 */
public final class CellInfoHandler_MembersInjector implements MembersInjector<CellInfoHandler> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedLocationManager> sharedLocationManagerProvider;

  private final Provider<EchoLocateUtils> echoLocateUtilsProvider;

  private final Provider<AlarmManagerInstance> alarmManagerInstanceProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  public CellInfoHandler_MembersInjector(Provider<Context> contextProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<EchoLocateUtils> echoLocateUtilsProvider,
      Provider<AlarmManagerInstance> alarmManagerInstanceProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedLocationManagerProvider = sharedLocationManagerProvider;
    this.echoLocateUtilsProvider = echoLocateUtilsProvider;
    this.alarmManagerInstanceProvider = alarmManagerInstanceProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<CellInfoHandler> create(Provider<Context> contextProvider,
      Provider<SharedLocationManager> sharedLocationManagerProvider,
      Provider<EchoLocateUtils> echoLocateUtilsProvider,
      Provider<AlarmManagerInstance> alarmManagerInstanceProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    return new CellInfoHandler_MembersInjector(contextProvider, sharedLocationManagerProvider, echoLocateUtilsProvider, alarmManagerInstanceProvider, networkUtilsProvider, sharedTelephonyManagerProvider);
  }

  /**
   * Writes CellInfoHandler's own echoLocateUtils field, separate from the one set through
   * EchoLocateIntentHandler_MembersInjector.
   */
  public static void injectEchoLocateUtils(CellInfoHandler instance,
      EchoLocateUtils echoLocateUtils) {
    instance.echoLocateUtils = echoLocateUtils;
  }

  public static void injectSharedTelephonyManager(CellInfoHandler instance,
      SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }

  /**
   * Superclass fields are injected before the subclass's own fields.
   */
  @Override
  public void injectMembers(CellInfoHandler instance) {
    EchoLocateIntentHandler_MembersInjector.injectContext(instance, contextProvider.get());
    EchoLocateIntentHandler_MembersInjector.injectSharedLocationManager(instance, sharedLocationManagerProvider.get());
    EchoLocateIntentHandler_MembersInjector.injectEchoLocateUtils(instance, echoLocateUtilsProvider.get());
    EchoLocateIntentHandler_MembersInjector.injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    EchoLocateIntentHandler_MembersInjector.injectNetworkUtils(instance, networkUtilsProvider.get());

    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    injectEchoLocateUtils(instance, echoLocateUtilsProvider.get());
  }
}
