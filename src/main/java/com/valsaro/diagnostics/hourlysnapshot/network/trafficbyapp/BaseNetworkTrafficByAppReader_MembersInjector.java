/*
 * Sets the collections2 field of a BaseNetworkTrafficByAppReader. injectMembers takes a fresh
 * value from the Collections2 provider on each call and passes it to the static
 * injectCollections2. Code that already holds an instance can also call injectCollections2
 * directly.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp;

import com.valsaro.diagnostics.devicehealth.util.Collections2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseNetworkTrafficByAppReader_MembersInjector
    implements MembersInjector<BaseNetworkTrafficByAppReader> {
  private final Provider<Collections2> collections2Provider;

  public BaseNetworkTrafficByAppReader_MembersInjector(Provider<Collections2> collections2Provider) {
    this.collections2Provider = collections2Provider;
  }

  public static MembersInjector<BaseNetworkTrafficByAppReader> create(
      Provider<Collections2> collections2Provider) {
    return new BaseNetworkTrafficByAppReader_MembersInjector(collections2Provider);
  }

  @Override
  public void injectMembers(BaseNetworkTrafficByAppReader instance) {
    injectCollections2(instance, collections2Provider.get());
  }

  public static void injectCollections2(
      BaseNetworkTrafficByAppReader instance, Collections2 collections2) {
    instance.collections2 = collections2;
  }
}
