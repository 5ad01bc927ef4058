/*
 * Builds CoverageReportStorage instances for Dagger. get constructs one with the no-argument
 * constructor, then assigns a Context from the provider through the members injector's static
 * method. Each call to get creates a new instance.
 */
package com.valsaro.diagnostics.issueassist.coverage.storage;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CoverageReportStorage_Factory implements Factory<CoverageReportStorage> {
  private final Provider<Context> contextProvider;

  public CoverageReportStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CoverageReportStorage get() {
    // The constructor already runs component injection, so context is assigned twice; the
    // provider's value is the one that stays.
    CoverageReportStorage instance = newInstance();
    CoverageReportStorage_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static CoverageReportStorage_Factory create(Provider<Context> contextProvider) {
    return new CoverageReportStorage_Factory(contextProvider);
  }

  public static CoverageReportStorage newInstance() {
    return new CoverageReportStorage();
  }
}
