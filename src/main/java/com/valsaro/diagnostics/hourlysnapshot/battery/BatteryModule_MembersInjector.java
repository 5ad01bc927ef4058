/*
 * Dagger members injector that fills BatteryModule's two public @Inject fields from providers. It
 * either sets both at once through injectMembers or one field at a time through the static inject
 * methods.
 */
package com.valsaro.diagnostics.hourlysnapshot.battery;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BatteryModule_MembersInjector implements MembersInjector<BatteryModule> {
  private final Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider;

  private final Provider<Utils> utilsProvider;

  public BatteryModule_MembersInjector(
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider, Provider<Utils> utilsProvider) {
    this.hsReportDatabaseUtilsProvider = hsReportDatabaseUtilsProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Factory that keeps both providers until injectMembers runs.
   */
  public static MembersInjector<BatteryModule> create(
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider, Provider<Utils> utilsProvider) {
    return new BatteryModule_MembersInjector(hsReportDatabaseUtilsProvider, utilsProvider);
  }

  @Override
  public void injectMembers(BatteryModule instance) {
    // Asks each provider again on every call, so whether instances are shared depends on how each
    // provider is scoped.
    instance.hsReportDatabaseUtils = hsReportDatabaseUtilsProvider.get();
    instance.utils = utilsProvider.get();
  }

  public static void injectHsReportDatabaseUtils(BatteryModule instance, HsReportDatabaseUtils hsReportDatabaseUtils) {
    instance.hsReportDatabaseUtils = hsReportDatabaseUtils;
  }

  public static void injectUtils(BatteryModule instance, Utils utils) {
    instance.utils = utils;
  }
}
