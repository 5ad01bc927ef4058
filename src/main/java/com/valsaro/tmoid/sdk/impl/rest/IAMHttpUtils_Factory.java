/*
 * Dagger factory for IAMHttpUtils: get() constructs a new instance from the provided Context,
 * hands it with the stored members injector to MembersInjectors.injectMembers, and returns the
 * result.
 */
package com.valsaro.tmoid.sdk.impl.rest;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import com.valsaro.tmoid.sdk.impl.dagger.MembersInjectors;

import javax.inject.Provider;

public final class IAMHttpUtils_Factory implements Factory<IAMHttpUtils> {
  public final MembersInjector<IAMHttpUtils> iAMHttpUtilsMembersInjector;

  public final Provider<Context> contextProvider;

  public IAMHttpUtils_Factory(
      MembersInjector<IAMHttpUtils> iAMHttpUtilsMembersInjector,
      Provider<Context> contextProvider) {
    this.iAMHttpUtilsMembersInjector = iAMHttpUtilsMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public IAMHttpUtils get() {
    // A new object is built on every call, and the Context provider is asked each time.
    return MembersInjectors.injectMembers(
        iAMHttpUtilsMembersInjector, new IAMHttpUtils(contextProvider.get()));
  }

  public static Factory<IAMHttpUtils> create(
      MembersInjector<IAMHttpUtils> iAMHttpUtilsMembersInjector,
      Provider<Context> contextProvider) {
    return new IAMHttpUtils_Factory(iAMHttpUtilsMembersInjector, contextProvider);
  }
}
