/*
 * Assigns the public injected fields of an existing CoverageReportStorage3: injectMembers takes
 * one value from each provider and writes context, then locationManager, through the static
 * setters, which the factory also calls directly after construction.
 */
package com.valsaro.diagnostics.issueassist.coverage3.storage;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoverageReportStorage3_MembersInjector
    implements MembersInjector<CoverageReportStorage3> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedLocationManager> locationManagerProvider;

  public CoverageReportStorage3_MembersInjector(
      Provider<Context> contextProvider,
      Provider<SharedLocationManager> locationManagerProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  /**
   * Static entry point used in place of the constructor; each call builds a new injector around
   * the given providers.
   */
  public static MembersInjector<CoverageReportStorage3> create(
      Provider<Context> contextProvider,
      Provider<SharedLocationManager> locationManagerProvider) {
    return new CoverageReportStorage3_MembersInjector(contextProvider, locationManagerProvider);
  }

  @Override
  public void injectMembers(CoverageReportStorage3 instance) {
    injectContext(instance, contextProvider.get());
    injectLocationManager(instance, locationManagerProvider.get());
  }

  /**
   * A plain field write with no null check, so a null context is stored as given and later reaches
   * the helper lookup in createAndGetDao.
   */
  public static void injectContext(CoverageReportStorage3 instance, Context context) {
    instance.context = context;
  }

  public static void injectLocationManager(
      CoverageReportStorage3 instance, SharedLocationManager locationManager) {
    instance.locationManager = locationManager;
  }
}
