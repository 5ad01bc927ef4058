/*
 * Dagger MembersInjector for DorroTro. It holds a Context provider and writes a fresh get() result
 * into the instance when injectMembers or injectContext runs.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets only DorroTro's injected context field.
 */
public final class DorroTro_MembersInjector implements MembersInjector<DorroTro> {
  public final Provider<Context> contextProvider;

  public DorroTro_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<DorroTro> create(Provider<Context> contextProvider) {
    return new DorroTro_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(DorroTro instance) {
    // A null instance is rejected with an explicit message before the provider is used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
  }

  /**
   * The static variant has no null check, so a null instance fails on the field write.
   */
  public static void injectContext(DorroTro instance, Provider<Context> contextProvider) {
    instance.context = contextProvider.get();
  }
}
