/*
 * Sets the SharedTelephonyManager field of a SignalStrengthUtils from a stored Provider, asking
 * the Provider again on each injectMembers call. The static setter writes the field directly, so
 * that field must stay non-private.
 */
package com.valsaro.diagnostics.devicehealth.util;

import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignalStrengthUtils_MembersInjector
    implements MembersInjector<SignalStrengthUtils> {
  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  public SignalStrengthUtils_MembersInjector(
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
  }

  public static MembersInjector<SignalStrengthUtils> create(
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    return new SignalStrengthUtils_MembersInjector(sharedTelephonyManagerProvider);
  }

  @Override
  public void injectMembers(SignalStrengthUtils instance) {
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
  }

  /**
   * Replaces any value already in the field, with no null check.
   */
  public static void injectSharedTelephonyManager(
      SignalStrengthUtils instance,
      SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }
}
