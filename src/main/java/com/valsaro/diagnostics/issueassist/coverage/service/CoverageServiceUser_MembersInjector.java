/*
 * Fills the public context field of a CoverageServiceUser from a Context provider. injectMembers
 * fetches one Context on each call and hands it to injectContext, which assigns the field
 * directly.
 */
package com.valsaro.diagnostics.issueassist.coverage.service;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CoverageServiceUser_MembersInjector
    implements MembersInjector<CoverageServiceUser> {
  private final Provider<Context> contextProvider;

  public CoverageServiceUser_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<CoverageServiceUser> create(Provider<Context> contextProvider) {
    return new CoverageServiceUser_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(CoverageServiceUser instance) {
    injectContext(instance, contextProvider.get());
  }

  /**
   * Static, so a caller that already holds a Context can assign it without a provider instance.
   */
  public static void injectContext(CoverageServiceUser instance, Context context) {
    instance.context = context;
  }
}
