/*
 * Dagger members injector for SignalStrengthListener's single injected field. injectMembers
 * fetches a SharedTelephonyManager from the provider and assigns it through the static helper. The
 * factory also calls that helper directly after construction.
 */
package com.valsaro.diagnostics.issueassist.issues.coverageloss;

import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignalStrengthListener_MembersInjector implements MembersInjector<SignalStrengthListener> {
  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  public SignalStrengthListener_MembersInjector(Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
  }

  @Override
  public void injectMembers(SignalStrengthListener instance) {
    // Queries the provider on each call, so repeated injection may supply a different manager,
    // depending on how the provider is bound.
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
  }

  public static MembersInjector<SignalStrengthListener> create(
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    return new SignalStrengthListener_MembersInjector(sharedTelephonyManagerProvider);
  }

  public static void injectSharedTelephonyManager(SignalStrengthListener instance,
      SharedTelephonyManager sharedTelephonyManager) {
    // A direct field write, so the field must stay non-private for this helper to compile.
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }
}
