/*
 * Dagger factory for SignalStrengthListener. get() calls the no-argument constructor, which runs
 * its own component injection, and then assigns sharedTelephonyManager from the provider through
 * the members injector. create() only wraps the provider. newInstance() skips the provider
 * assignment.
 */
package com.valsaro.diagnostics.issueassist.issues.coverageloss;

import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignalStrengthListener_Factory implements Factory<SignalStrengthListener> {
  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  public SignalStrengthListener_Factory(Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
  }

  @Override
  public SignalStrengthListener get() {
    SignalStrengthListener instance = newInstance();
    // The provider is asked again on every get(). This assignment runs after the constructor, so
    // it replaces any value the constructor's injection stored.
    SignalStrengthListener_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    return instance;
  }

  public static SignalStrengthListener_Factory create(
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    return new SignalStrengthListener_Factory(sharedTelephonyManagerProvider);
  }

  /**
   * Leaves the field to whatever the constructor's own injection sets.
   */
  public static SignalStrengthListener newInstance() {
    return new SignalStrengthListener();
  }
}
