/*
 * Sets the HsReportDatabaseUtils field of an AppLifecycleModule from a provider. injectMembers
 * calls provider.get() on each injection and passes the result to the static setter, which assigns
 * the public field directly. AppLifecycleModule's initializer reaches this through the injection
 * component.
 */
package com.valsaro.diagnostics.hourlysnapshot.applifecycle;

import com.valsaro.diagnostics.hourlysnapshot.HsReportDatabaseUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppLifecycleModule_MembersInjector implements MembersInjector<AppLifecycleModule> {
  private final Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider;

  public AppLifecycleModule_MembersInjector(
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider) {
    this.hsReportDatabaseUtilsProvider = hsReportDatabaseUtilsProvider;
  }

  public static MembersInjector<AppLifecycleModule> create(
      Provider<HsReportDatabaseUtils> hsReportDatabaseUtilsProvider) {
    return new AppLifecycleModule_MembersInjector(hsReportDatabaseUtilsProvider);
  }

  @Override
  public void injectMembers(AppLifecycleModule instance) {
    injectHsReportDatabaseUtils(instance, hsReportDatabaseUtilsProvider.get());
  }

  public static void injectHsReportDatabaseUtils(
      AppLifecycleModule instance, HsReportDatabaseUtils hsReportDatabaseUtils) {
    // The field must stay non-private for this direct assignment to compile.
    instance.hsReportDatabaseUtils = hsReportDatabaseUtils;
  }
}
