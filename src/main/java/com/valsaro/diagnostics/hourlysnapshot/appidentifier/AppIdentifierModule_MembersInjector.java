/*
 * Hands the provider's HsReportDatabaseUtils to an AppIdentifierModule by writing its public
 * injected field.
 */
package com.valsaro.diagnostics.hourlysnapshot.appidentifier;

import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppIdentifierModule_MembersInjector implements MembersInjector<AppIdentifierModule> {
  private final Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider;

  public AppIdentifierModule_MembersInjector(
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider) {
    this.hsReportDatabaseUtilsProvider = hsReportDatabaseUtilsProvider;
  }

  public static MembersInjector<AppIdentifierModule> create(
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider) {
    return new AppIdentifierModule_MembersInjector(hsReportDatabaseUtilsProvider);
  }

  @Override
  public void injectMembers(AppIdentifierModule instance) {
    // A new value is taken from the provider on each injection, and any earlier value in the field
    // is overwritten.
    injectHsReportDatabaseUtils(instance, hsReportDatabaseUtilsProvider.get());
  }

  /**
   * A static helper that allows the field to be set directly, without a provider.
   */
  public static void injectHsReportDatabaseUtils(AppIdentifierModule instance,
      HsReportDatabaseUtils hsReportDatabaseUtils) {
    instance.hsReportDatabaseUtils = hsReportDatabaseUtils;
  }
}
