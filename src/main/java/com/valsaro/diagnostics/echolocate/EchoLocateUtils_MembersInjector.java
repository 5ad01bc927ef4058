/*
 * Fills the three injectable fields of an EchoLocateUtils object that already exists.
 * injectMembers takes one value from each stored provider and hands it to the matching static
 * method. EchoLocateUtils_Factory calls those same static methods right after construction, so
 * both paths set the fields in the same way. Each static method writes the field directly, so it
 * needs the fields to be visible from this package.
 */
package com.valsaro.diagnostics.echolocate;

import com.valsaro.diagnostics.frameworks.tmocommons.system.AlarmManagerInstance;
import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EchoLocateUtils_MembersInjector
    implements MembersInjector<EchoLocateUtils> {
  private final Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider;

  private final Provider<AlarmManagerInstance> alarmManagerInstanceProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  public EchoLocateUtils_MembersInjector(
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider,
      Provider<AlarmManagerInstance> alarmManagerInstanceProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    this.hsReportDatabaseUtilsProvider = hsReportDatabaseUtilsProvider;
    this.alarmManagerInstanceProvider = alarmManagerInstanceProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
  }

  public static MembersInjector<EchoLocateUtils> create(
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider,
      Provider<AlarmManagerInstance> alarmManagerInstanceProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    return new EchoLocateUtils_MembersInjector(
        hsReportDatabaseUtilsProvider, alarmManagerInstanceProvider, sharedTelephonyManagerProvider);
  }

  /**
   * Meant for an object that was built elsewhere; each call fetches fresh values from the
   * providers and overwrites whatever the fields held before.
   */
  @Override
  public void injectMembers(EchoLocateUtils instance) {
    injectHsReportDatabaseUtils(instance, hsReportDatabaseUtilsProvider.get());
    injectAlarmManagerInstance(instance, alarmManagerInstanceProvider.get());
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
  }

  /**
   * Assigns without a null check, so passing null leaves the field null.
   */
  public static void injectHsReportDatabaseUtils(EchoLocateUtils instance,
      HsReportDatabaseUtils hsReportDatabaseUtils) {
    instance.hsReportDatabaseUtils = hsReportDatabaseUtils;
  }

  public static void injectAlarmManagerInstance(EchoLocateUtils instance,
      AlarmManagerInstance alarmManagerInstance) {
    instance.alarmManagerInstance = alarmManagerInstance;
  }

  public static void injectSharedTelephonyManager(EchoLocateUtils instance,
      SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }
}
