/*
 * Implements Dagger's MembersInjector for AnalyticsSdkWrapper. Each injectMembers call takes a
 * Context from the held provider and writes it into the public context field.
 */
package com.valsaro.diagnostics;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyticsSdkWrapper_MembersInjector implements MembersInjector<AnalyticsSdkWrapper> {
  private final Provider<Context> contextProvider;

  public AnalyticsSdkWrapper_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<AnalyticsSdkWrapper> create(Provider<Context> contextProvider) {
    return new AnalyticsSdkWrapper_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(AnalyticsSdkWrapper instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * Static, so AnalyticsSdkWrapper_Factory.get can reuse it to set the field right after
   * construction.
   */
  public static void injectContext(AnalyticsSdkWrapper instance, Context context) {
    instance.context = context;
  }
}
