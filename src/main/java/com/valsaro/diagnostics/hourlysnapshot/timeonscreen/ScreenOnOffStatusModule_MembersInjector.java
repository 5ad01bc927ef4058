/*
 * Assigns ScreenOnOffStatusModule's two public injectable fields, hsReportDatabaseUtils and utils,
 * from Provider instances held since construction. Each time injectMembers runs, it calls get() on
 * each provider and passes the results to the static inject methods. Those static methods can also
 * be called directly with values already in hand.
 */
package com.valsaro.diagnostics.hourlysnapshot.timeonscreen;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Utils;
import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScreenOnOffStatusModule_MembersInjector
    implements MembersInjector<ScreenOnOffStatusModule> {
  private final Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider;
  private final Provider<Utils> utilsProvider;
  public ScreenOnOffStatusModule_MembersInjector(
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider, Provider<Utils> utilsProvider) {
    this.hsReportDatabaseUtilsProvider = hsReportDatabaseUtilsProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Static factory that only forwards both providers to the constructor.
   */
  public static MembersInjector<ScreenOnOffStatusModule> create(
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider, Provider<Utils> utilsProvider) {
    return new ScreenOnOffStatusModule_MembersInjector(hsReportDatabaseUtilsProvider, utilsProvider);
  }

  @Override
  public void injectMembers(ScreenOnOffStatusModule instance) {
    // hsReportDatabaseUtils is assigned before utils, and neither assignment checks the provided
    // value for null.
    injectHsReportDatabaseUtils(instance, hsReportDatabaseUtilsProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectHsReportDatabaseUtils(
      ScreenOnOffStatusModule instance, HsReportDatabaseUtils hsReportDatabaseUtils) {
    instance.hsReportDatabaseUtils = hsReportDatabaseUtils;
  }

  public static void injectUtils(ScreenOnOffStatusModule instance, Utils utils) {
    instance.utils = utils;
  }
}
