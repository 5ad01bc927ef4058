/*
 * Implements Dagger's MembersInjector for AnalyticsEventWrapper. It keeps a provider of
 * AnalyticsSdkWrapper, and each injectMembers call fetches one instance from it and writes that
 * instance into the event's public field.
 */
package com.valsaro.diagnostics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalyticsEventWrapper_MembersInjector implements MembersInjector<AnalyticsEventWrapper> {
  private final Provider<AnalyticsSdkWrapper> analyticsSdkWrapperProvider;

  public AnalyticsEventWrapper_MembersInjector(Provider<AnalyticsSdkWrapper> analyticsSdkWrapperProvider) {
    this.analyticsSdkWrapperProvider = analyticsSdkWrapperProvider;
  }

  public static MembersInjector<AnalyticsEventWrapper> create(Provider<AnalyticsSdkWrapper> analyticsSdkWrapperProvider) {
    return new AnalyticsEventWrapper_MembersInjector(analyticsSdkWrapperProvider);
  }

  @Override
  public void injectMembers(AnalyticsEventWrapper instance) {
    // Asks the provider again on every injection rather than holding on to an earlier result.
    injectAnalyticsSdkWrapper(instance, analyticsSdkWrapperProvider.get());
  }

  /**
   * Static, so a caller that already holds an AnalyticsSdkWrapper can set the field without going
   * through a provider.
   */
  public static void injectAnalyticsSdkWrapper(AnalyticsEventWrapper instance, AnalyticsSdkWrapper analyticsSdkWrapper) {
    instance.analyticsSdkWrapper = analyticsSdkWrapper;
  }
}
