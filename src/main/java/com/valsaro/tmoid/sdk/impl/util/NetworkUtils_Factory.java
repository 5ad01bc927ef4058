/*
 * Dagger factory that builds NetworkUtils. get calls the constructor with a context from
 * contextProvider, then passes the new object and the stored members injector to
 * MembersInjectors.injectMembers and returns its result. No instance is cached here, so each get
 * creates a new object; create only wraps the two arguments.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import com.valsaro.tmoid.sdk.impl.dagger.MembersInjectors;

import javax.inject.Provider;

public final class NetworkUtils_Factory implements Factory<NetworkUtils> {
  public final MembersInjector<NetworkUtils> networkUtilsMembersInjector;

  public final Provider<Context> contextProvider;

  public NetworkUtils_Factory(
      MembersInjector<NetworkUtils> networkUtilsMembersInjector, Provider<Context> contextProvider) {
    this.networkUtilsMembersInjector = networkUtilsMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkUtils get() {
    return MembersInjectors.injectMembers(
        networkUtilsMembersInjector, new NetworkUtils(contextProvider.get()));
  }

  public static Factory<NetworkUtils> create(
      MembersInjector<NetworkUtils> networkUtilsMembersInjector, Provider<Context> contextProvider) {
    return new NetworkUtils_Factory(networkUtilsMembersInjector, contextProvider);
  }
}
