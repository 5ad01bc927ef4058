/*
 * Sets SimManager's public telephonyManager field, either from the stored provider in
 * injectMembers or directly through the static method that SimManager_Factory calls after
 * construction.
 */
package com.valsaro.diagnostics.devicehealth.util;

import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SimManager_MembersInjector implements MembersInjector<SimManager> {
  private final Provider<SharedTelephonyManager> telephonyManagerProvider;

  public SimManager_MembersInjector(Provider<SharedTelephonyManager> telephonyManagerProvider) {
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  public static MembersInjector<SimManager> create(
      Provider<SharedTelephonyManager> telephonyManagerProvider) {
    return new SimManager_MembersInjector(telephonyManagerProvider);
  }

  @Override
  public void injectMembers(SimManager instance) {
    // Asks the provider for a value on each call; whether that is the same instance each time
    // depends on the provider.
    injectTelephonyManager(instance, telephonyManagerProvider.get());
  }

  public static void injectTelephonyManager(SimManager instance,
      SharedTelephonyManager telephonyManager) {
    // A plain field write, possible because SimManager declares the field public and non-final.
    instance.telephonyManager = telephonyManager;
  }
}
