/*
 * Dagger factory that builds a SimManager with its no-argument constructor, then sets its
 * telephonyManager field from the stored provider.
 */
package com.valsaro.diagnostics.devicehealth.util;

import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimManager_Factory implements Factory<SimManager> {
  private final Provider<SharedTelephonyManager> telephonyManagerProvider;

  public SimManager_Factory(Provider<SharedTelephonyManager> telephonyManagerProvider) {
    this.telephonyManagerProvider = telephonyManagerProvider;
  }

  @Override
  public SimManager get() {
    SimManager instance = newInstance();
    // Runs after the constructor, so the provider's value is what the field holds when get
    // returns.
    SimManager_MembersInjector.injectTelephonyManager(instance, telephonyManagerProvider.get());
    return instance;
  }

  public static SimManager_Factory create(
      Provider<SharedTelephonyManager> telephonyManagerProvider) {
    return new SimManager_Factory(telephonyManagerProvider);
  }

  public static SimManager newInstance() {
    return new SimManager();
  }
}
