/*
 * Fills the two injected fields of an existing CommonNetworkUtils. injectMembers fetches one value
 * from each provider at call time and passes it to the static setters, which write the public
 * fields directly. CommonNetworkUtils_Factory calls the same static setters without creating an
 * injector. The telephony field is set before the clock field, and neither value is checked for
 * null.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.network;

import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;
import com.valsaro.diagnostics.frameworks.tmocommons.time.SystemClockPeriod;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonNetworkUtils_MembersInjector implements MembersInjector<CommonNetworkUtils> {
  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  private final Provider<SystemClockPeriod> systemClockPeriodProvider;

  public CommonNetworkUtils_MembersInjector(
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<SystemClockPeriod> systemClockPeriodProvider) {
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
    this.systemClockPeriodProvider = systemClockPeriodProvider;
  }

  public static MembersInjector<CommonNetworkUtils> create(
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider,
      Provider<SystemClockPeriod> systemClockPeriodProvider) {
    return new CommonNetworkUtils_MembersInjector(sharedTelephonyManagerProvider, systemClockPeriodProvider);
  }

  @Override
  public void injectMembers(CommonNetworkUtils instance) {
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    injectSystemClockPeriod(instance, systemClockPeriodProvider.get());
  }

  /**
   * Writes the field directly, so the field must stay visible to this class, which shares its
   * package; making it private would stop this from compiling.
   */
  public static void injectSharedTelephonyManager(CommonNetworkUtils instance,
      SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }

  public static void injectSystemClockPeriod(CommonNetworkUtils instance,
      SystemClockPeriod systemClockPeriod) {
    instance.systemClockPeriod = systemClockPeriod;
  }
}
