/*
 * Dagger members injector that sets RxUtils's public context field from a provider read at
 * injection time. injectMembers rejects a null target with NullPointerException before touching
 * the provider, while the static injectContext does the same assignment without that check.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RxUtils_MembersInjector implements MembersInjector<RxUtils> {
  public final Provider<Context> contextProvider;

  public RxUtils_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(RxUtils instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static MembersInjector<RxUtils> create(Provider<Context> contextProvider) {
    return new RxUtils_MembersInjector(contextProvider);
  }

  public static void injectContext(RxUtils instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
