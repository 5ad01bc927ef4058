/*
 * Builds NetworkStateUtils instances for Dagger. get() creates one through the no-arg constructor,
 * then sets its context and sharedTelephonyManager fields from the two providers through
 * NetworkStateUtils_MembersInjector. create only wraps the providers. newInstance returns an
 * object holding only what the constructor's own injection set.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.network;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkStateUtils_Factory implements Factory<NetworkStateUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  public NetworkStateUtils_Factory(Provider<Context> contextProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
  }

  @Override
  public NetworkStateUtils get() {
    NetworkStateUtils instance = newInstance();
    // Context is set before the telephony manager; both come from their providers on each get()
    // call.
    NetworkStateUtils_MembersInjector.injectContext(instance, contextProvider.get());
    NetworkStateUtils_MembersInjector.injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
    return instance;
  }

  public static NetworkStateUtils_Factory create(Provider<Context> contextProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    return new NetworkStateUtils_Factory(contextProvider, sharedTelephonyManagerProvider);
  }

  public static NetworkStateUtils newInstance() {
    return new NetworkStateUtils();
  }
}
