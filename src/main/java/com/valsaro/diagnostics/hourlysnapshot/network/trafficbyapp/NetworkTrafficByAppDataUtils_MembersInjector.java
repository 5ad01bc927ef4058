/*
 * Assigns the collections2 dependency of a NetworkTrafficByAppDataUtils instance. injectMembers
 * asks the provider for a value on each call and passes it to the static injectCollections2, which
 * writes the public field directly. That field must therefore stay public and non-final.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp;

import com.valsaro.diagnostics.devicehealth.util.Collections2;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkTrafficByAppDataUtils_MembersInjector implements MembersInjector<NetworkTrafficByAppDataUtils> {
  private final Provider<Collections2> collections2Provider;

  public NetworkTrafficByAppDataUtils_MembersInjector(
      Provider<Collections2> collections2Provider) {
    this.collections2Provider = collections2Provider;
  }

  public static MembersInjector<NetworkTrafficByAppDataUtils> create(
      Provider<Collections2> collections2Provider) {
    return new NetworkTrafficByAppDataUtils_MembersInjector(collections2Provider);
  }

  @Override
  public void injectMembers(NetworkTrafficByAppDataUtils instance) {
    injectCollections2(instance, collections2Provider.get());
  }

  public static void injectCollections2(NetworkTrafficByAppDataUtils instance,
      Collections2 collections2) {
    instance.collections2 = collections2;
  }
}
