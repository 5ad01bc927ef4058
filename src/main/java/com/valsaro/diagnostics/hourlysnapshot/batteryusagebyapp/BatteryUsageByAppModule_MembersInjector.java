/*
 * A Dagger members injector that fills BatteryUsageByAppModule's two public @Inject fields from
 * providers. injectMembers takes one value from each provider per call, and the static inject
 * methods each set a single field directly. It holds no state besides the two providers passed to
 * its constructor or to create.
 */
package com.valsaro.diagnostics.hourlysnapshot.batteryusagebyapp;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatteryUsageByAppModule_MembersInjector implements MembersInjector<BatteryUsageByAppModule> {
  private final Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider;

  private final Provider<Utils> utilsProvider;

  public BatteryUsageByAppModule_MembersInjector(
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider, Provider<Utils> utilsProvider) {
    this.hsReportDatabaseUtilsProvider = hsReportDatabaseUtilsProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<BatteryUsageByAppModule> create(
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider, Provider<Utils> utilsProvider) {
    return new BatteryUsageByAppModule_MembersInjector(hsReportDatabaseUtilsProvider, utilsProvider);
  }

  /**
   * Fields are set in declaration order. Whether a provider returns a new or a shared object
   * depends on its binding.
   */
  @Override
  public void injectMembers(BatteryUsageByAppModule instance) {
    injectHsReportDatabaseUtils(instance, hsReportDatabaseUtilsProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * This is static, so a field can be set without building an injector instance.
   */
  public static void injectHsReportDatabaseUtils(
      BatteryUsageByAppModule instance, HsReportDatabaseUtils hsReportDatabaseUtils) {
    instance.hsReportDatabaseUtils = hsReportDatabaseUtils;
  }

  public static void injectUtils(BatteryUsageByAppModule instance, Utils utils) {
    instance.utils = utils;
  }
}
