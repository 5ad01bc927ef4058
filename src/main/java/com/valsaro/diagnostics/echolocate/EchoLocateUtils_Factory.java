/*
 * Builds EchoLocateUtils objects for Dagger by creating one with the no-argument constructor and
 * then filling its three fields through the static methods of EchoLocateUtils_MembersInjector.
 * Each call to get() asks every provider for a value again, so whether the injected objects are
 * shared depends on how those providers are scoped.
 */
package com.valsaro.diagnostics.echolocate;

import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EchoLocateUtils_Factory implements Factory<EchoLocateUtils> {
  private final Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider;

  private final Provider<AlarmManagerInstance> alarmManagerInstanceProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  public EchoLocateUtils_Factory(
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider,
      Provider<AlarmManagerInstance> alarmManagerInstanceProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    this.hsReportDatabaseUtilsProvider = hsReportDatabaseUtilsProvider;
    this.alarmManagerInstanceProvider = alarmManagerInstanceProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
  }

  public static EchoLocateUtils_Factory create(
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider,
      Provider<AlarmManagerInstance> alarmManagerInstanceProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    return new EchoLocateUtils_Factory(
        hsReportDatabaseUtilsProvider, alarmManagerInstanceProvider, sharedTelephonyManagerProvider);
  }

  /**
   * Returns a bare instance with none of the three fields set; a caller that uses it directly has
   * to inject the fields itself.
   */
  public static EchoLocateUtils newInstance() {
    return new EchoLocateUtils();
  }

  @Override
  public EchoLocateUtils get() {
    // The object must exist before the injection calls because they write fields on it rather than
    // passing values to a constructor.
    EchoLocateUtils instance = newInstance();
    EchoLocateUtils_MembersInjector.injectHsReportDatabaseUtils(
        instance, hsReportDatabaseUtilsProvider.get());
    EchoLocateUtils_MembersInjector.injectAlarmManagerInstance(
        instance, alarmManagerInstanceProvider.get());
    EchoLocateUtils_MembersInjector.injectSharedTelephonyManager(
        instance, sharedTelephonyManagerProvider.get());
    return instance;
  }
}
