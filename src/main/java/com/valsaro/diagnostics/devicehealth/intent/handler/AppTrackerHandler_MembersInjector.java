/*
 * Sets AppTrackerHandler's appTracker field from a Provider. injectMembers fetches a value with
 * get() and passes it to the static injectAppTracker, which can also be called directly on an
 * existing instance.
 */
package com.valsaro.diagnostics.devicehealth.intent.handler;

import com.valsaro.diagnostics.devicehealth.apptracker.AppTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppTrackerHandler_MembersInjector implements MembersInjector<AppTrackerHandler> {
  private final Provider<AppTracker> appTrackerProvider;

  public AppTrackerHandler_MembersInjector(Provider<AppTracker> appTrackerProvider) {
    this.appTrackerProvider = appTrackerProvider;
  }

  public static MembersInjector<AppTrackerHandler> create(Provider<AppTracker> appTrackerProvider) {
    return new AppTrackerHandler_MembersInjector(appTrackerProvider);
  }

  @Override
  public void injectMembers(AppTrackerHandler instance) {
    // Each call asks the provider again, so whether the same AppTracker is reused depends on how
    // the provider is set up.
    injectAppTracker(instance, appTrackerProvider.get());
  }

  public static void injectAppTracker(AppTrackerHandler instance, AppTracker appTracker) {
    instance.appTracker = appTracker;
  }
}
