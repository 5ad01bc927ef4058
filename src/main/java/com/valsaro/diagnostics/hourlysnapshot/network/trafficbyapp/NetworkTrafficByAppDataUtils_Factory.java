/*
 * Supplies NetworkTrafficByAppDataUtils instances to the Dagger graph. get creates an instance
 * with the no-argument constructor and then sets its collections2 field from the stored provider
 * through the members injector. create and newInstance are static entry points, and newInstance
 * only runs the constructor.
 */
package com.valsaro.diagnostics.hourlysnapshot.network.trafficbyapp;

import com.valsaro.diagnostics.devicehealth.util.Collections2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkTrafficByAppDataUtils_Factory implements Factory<NetworkTrafficByAppDataUtils> {
  private final Provider<Collections2> collections2Provider;

  public NetworkTrafficByAppDataUtils_Factory(Provider<Collections2> collections2Provider) {
    this.collections2Provider = collections2Provider;
  }

  @Override
  public NetworkTrafficByAppDataUtils get() {
    NetworkTrafficByAppDataUtils instance = newInstance();
    // Sets collections2 from this factory's provider after the constructor's own inject call has
    // run.
    NetworkTrafficByAppDataUtils_MembersInjector.injectCollections2(instance, collections2Provider.get());
    return instance;
  }

  public static NetworkTrafficByAppDataUtils_Factory create(
      Provider<Collections2> collections2Provider) {
    return new NetworkTrafficByAppDataUtils_Factory(collections2Provider);
  }

  public static NetworkTrafficByAppDataUtils newInstance() {
    return new NetworkTrafficByAppDataUtils();
  }
}
