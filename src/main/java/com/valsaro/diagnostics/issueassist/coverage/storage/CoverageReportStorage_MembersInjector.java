/*
 * Assigns a provider's Context to the public context field of a CoverageReportStorage.
 * injectMembers takes a Context from the provider on each call, and the static injectContext lets
 * the factory assign one without a provider instance.
 */
package com.valsaro.diagnostics.issueassist.coverage.storage;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoverageReportStorage_MembersInjector
    implements MembersInjector<CoverageReportStorage> {
  private final Provider<Context> contextProvider;

  public CoverageReportStorage_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CoverageReportStorage> create(Provider<Context> contextProvider) {
    return new CoverageReportStorage_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(CoverageReportStorage instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * Writes the field directly, overwriting whatever the constructor's own injection set.
   */
  public static void injectContext(CoverageReportStorage instance, Context context) {
    instance.context = context;
  }
}
