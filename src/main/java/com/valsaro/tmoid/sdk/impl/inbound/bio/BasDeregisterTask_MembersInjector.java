/*
 * Dagger MembersInjector for BasDeregisterTask: it assigns the context field from its Provider.
 * The static injectContext sets the same field without the null check done in injectMembers.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasDeregisterTask_MembersInjector
    implements MembersInjector<BasDeregisterTask> {
  public final Provider<Context> contextProvider;

  public BasDeregisterTask_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<BasDeregisterTask> create(
      Provider<Context> contextProvider) {
    return new BasDeregisterTask_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(BasDeregisterTask instance) {
    // Rejecting a null target here gives a clear message instead of a later NullPointerException
    // on field access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  public static void injectContext(BasDeregisterTask instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
