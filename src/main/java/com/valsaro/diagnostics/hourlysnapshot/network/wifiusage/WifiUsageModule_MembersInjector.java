/*
 * Members injector that assigns the public hsReportDatabaseUtils field of a WifiUsageModule from a
 * Provider. The static injectHsReportDatabaseUtils does the assignment and can be called without
 * an injector instance.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.wifiusage;

import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiUsageModule_MembersInjector implements MembersInjector<WifiUsageModule> {
  private final Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider;

  public WifiUsageModule_MembersInjector(
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider) {
    this.hsReportDatabaseUtilsProvider = hsReportDatabaseUtilsProvider;
  }

  public static MembersInjector<WifiUsageModule> create(
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider) {
    return new WifiUsageModule_MembersInjector(hsReportDatabaseUtilsProvider);
  }

  @Override
  public void injectMembers(WifiUsageModule instance) {
    // Asks the provider for a value on every call, so whether modules share one instance depends
    // on the provider.
    injectHsReportDatabaseUtils(instance, hsReportDatabaseUtilsProvider.get());
  }

  public static void injectHsReportDatabaseUtils(
      WifiUsageModule instance, HsReportDatabaseUtils hsReportDatabaseUtils) {
    instance.hsReportDatabaseUtils = hsReportDatabaseUtils;
  }
}
