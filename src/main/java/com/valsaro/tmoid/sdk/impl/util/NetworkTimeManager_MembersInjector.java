/*
 * Sets NetworkTimeManager's context field from a Provider of Context. create wraps a provider in
 * an injector; injectMembers rejects a null instance with NullPointerException before assigning,
 * while the static injectContext assigns directly without that check. Each injection takes the
 * provider's value at the moment of the call.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkTimeManager_MembersInjector implements
    MembersInjector<NetworkTimeManager> {

  public final Provider<Context> contextProvider;

  public NetworkTimeManager_MembersInjector(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<NetworkTimeManager>
      create(Provider<Context> contextProvider) {
    return new NetworkTimeManager_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(NetworkTimeManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null " +
          "reference");
    }
    instance.context = contextProvider.get();
  }

  public static void injectContext(NetworkTimeManager instance,
                                   Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
