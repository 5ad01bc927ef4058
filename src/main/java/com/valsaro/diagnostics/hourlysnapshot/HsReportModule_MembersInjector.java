/*
 * Dagger member injector for HsReportModule. injectMembers takes one HsReportDatabaseUtils from
 * the provider and writes it into the public hsReportDatabaseUtils field, so that field must stay
 * accessible from this package.
 */
package com.valsaro.diagnostics.hourlysnapshot;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HsReportModule_MembersInjector implements MembersInjector<HsReportModule> {
  private final Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider;

  public HsReportModule_MembersInjector(Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider) {
    this.hsReportDatabaseUtilsProvider = hsReportDatabaseUtilsProvider;
  }

  public static MembersInjector<HsReportModule> create(Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider) {
    return new HsReportModule_MembersInjector(hsReportDatabaseUtilsProvider);
  }

  @Override
  public void injectMembers(HsReportModule instance) {
    // The provider's get() is called anew on every injection.
    injectHsReportDatabaseUtils(instance, hsReportDatabaseUtilsProvider.get());
  }

  public static void injectHsReportDatabaseUtils(HsReportModule instance,
      HsReportDatabaseUtils hsReportDatabaseUtils) {
    instance.hsReportDatabaseUtils = hsReportDatabaseUtils;
  }
}
