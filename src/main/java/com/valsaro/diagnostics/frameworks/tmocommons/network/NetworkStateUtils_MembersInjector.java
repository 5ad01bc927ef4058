/*
 * Dagger members injector for NetworkStateUtils that pulls a Context and a SharedTelephonyManager
 * from their providers and writes them straight into the instance's fields. Because the fields are
 * assigned directly rather than through setters, those fields on NetworkStateUtils must stay
 * non-private and non-final.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.network;

import android.content.Context;

import com.valsaro.diagnostics.frameworks.tmocommons.telephony.SharedTelephonyManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkStateUtils_MembersInjector implements MembersInjector<NetworkStateUtils> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedTelephonyManager> sharedTelephonyManagerProvider;

  public NetworkStateUtils_MembersInjector(Provider<Context> contextProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    this.contextProvider = contextProvider;
    this.sharedTelephonyManagerProvider = sharedTelephonyManagerProvider;
  }

  public static MembersInjector<NetworkStateUtils> create(Provider<Context> contextProvider,
      Provider<SharedTelephonyManager> sharedTelephonyManagerProvider) {
    return new NetworkStateUtils_MembersInjector(contextProvider, sharedTelephonyManagerProvider);
  }

  @Override
  public void injectMembers(NetworkStateUtils instance) {
    // Each provider's get() is called on every injection, in this order: context first, then the
    // telephony manager.
    injectContext(instance, contextProvider.get());
    injectSharedTelephonyManager(instance, sharedTelephonyManagerProvider.get());
  }

  /**
   * Static so that generated component code can inject a single field with a value it already
   * holds, without going through a provider.
   */
  public static void injectContext(NetworkStateUtils instance, Context context) {
    instance.context = context;
  }

  public static void injectSharedTelephonyManager(NetworkStateUtils instance, SharedTelephonyManager sharedTelephonyManager) {
    instance.sharedTelephonyManager = sharedTelephonyManager;
  }
}
