/*
 * Dagger MembersInjector for BasDeregisterCall: it fills the rxUtils field from a Provider. A new
 * RxUtils is fetched on each injection through the provider, never cached here.
 */
package com.valsaro.tmoid.sdk.impl.inbound.bio;

import com.valsaro.tmoid.sdk.impl.util.RxUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BasDeregisterCall_MembersInjector
    implements MembersInjector<BasDeregisterCall> {
  public final Provider<RxUtils> rxUtilsProvider;

  public BasDeregisterCall_MembersInjector(Provider<RxUtils> rxUtilsProvider) {
    this.rxUtilsProvider = rxUtilsProvider;
  }

  public static MembersInjector<BasDeregisterCall> create(
      Provider<RxUtils> rxUtilsProvider) {
    return new BasDeregisterCall_MembersInjector(rxUtilsProvider);
  }

  @Override
  public void injectMembers(BasDeregisterCall instance) {
    // A null target fails fast with a NullPointerException, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.rxUtils = rxUtilsProvider.get();
  }

  /**
   * Sets the same field as injectMembers but skips the null check, so a null instance fails when
   * the field is assigned.
   */
  public static void injectRxUtils(BasDeregisterCall instance, Provider<RxUtils> rxUtilsProvider) {
    instance.rxUtils = rxUtilsProvider.get();
  }
}
