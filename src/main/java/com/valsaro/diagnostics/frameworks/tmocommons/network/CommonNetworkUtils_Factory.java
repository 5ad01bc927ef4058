/*
 * Builds CommonNetworkUtils instances for Dagger. get() creates one with the no-arg constructor,
 * then sets its SharedTelephonyManager and SystemClockPeriod fields from the two providers through
 * CommonNetworkUtils_MembersInjector. create only wraps the providers. newInstance returns an
 * object holding only what the constructor's own injection set.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.network;

import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemClockPeriod;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommonNetworkUtils_Factory implements Factory<CommonNetworkUtils> {
  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<SystemClockPeriod> systemClockPeriodProvider;

  public CommonNetworkUtils_Factory(Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<SystemClockPeriod> systemClockPeriodProvider) {
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
    this.systemClockPeriodProvider = systemClockPeriodProvider;
  }

  @Override
  public CommonNetworkUtils get() {
    // The assignments run after the constructor, so the instance keeps the providers' values.
    CommonNetworkUtils instance = newInstance();
    CommonNetworkUtils_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    CommonNetworkUtils_MembersInjector.injectSystemClockPeriod(instance, systemClockPeriodProvider.get());
    return instance;
  }

  public static CommonNetworkUtils_Factory create(
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<SystemClockPeriod> systemClockPeriodProvider) {
    return new CommonNetworkUtils_Factory(sharedTelephonyManagerProvider, systemClockPeriodProvider);
  }

  public static CommonNetworkUtils newInstance() {
    return new CommonNetworkUtils();
  }
}
