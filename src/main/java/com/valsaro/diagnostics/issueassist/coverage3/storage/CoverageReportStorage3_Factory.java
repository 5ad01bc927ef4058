/*
 * Builds CoverageReportStorage3 instances for dependency injection: get creates a new storage and
 * then assigns the context and location manager from their providers through the members
 * injector's static setters. Each get call yields a new instance and queries both providers once.
 */
package com.valsaro.diagnostics.issueassist.coverage3.storage;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.location.SharedLocationManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoverageReportStorage3_Factory implements Factory<CoverageReportStorage3> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedLocationManager> locationManagerProvider;

  public CoverageReportStorage3_Factory(
      Provider<Context> contextProvider,
      Provider<SharedLocationManager> locationManagerProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
  }

  @Override
  public CoverageReportStorage3 get() {
    // The constructor also runs component injection itself, so both fields are set there first and
    // then assigned again by the two calls below.
    CoverageReportStorage3 instance = newInstance();
    CoverageReportStorage3_MembersInjector.injectContext(instance, contextProvider.get());
    CoverageReportStorage3_MembersInjector.injectLocationManager(
        instance, locationManagerProvider.get());
    return instance;
  }

  public static CoverageReportStorage3_Factory create(
      Provider<Context> contextProvider,
      Provider<SharedLocationManager> locationManagerProvider) {
    return new CoverageReportStorage3_Factory(contextProvider, locationManagerProvider);
  }

  public static CoverageReportStorage3 newInstance() {
    return new CoverageReportStorage3();
  }
}
