/*
 * Supplies LocationUpdateHandler objects for Dagger. get() builds one with the constructor, which
 * already injects itself through the app component. It then assigns echoLocateUtils again from
 * this factory's provider through LocationUpdateHandler_MembersInjector, so the provider's value
 * is the one that stays in the field.
 */
package com.valsaro.diagnostics.echolocate.location;

import com.valsaro.diagnostics.echolocate.EchoLocateUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationUpdateHandler_Factory implements Factory<LocationUpdateHandler> {
  private final Provider<EchoLocateUtils> echoLocateUtilsProvider;

  public LocationUpdateHandler_Factory(Provider<EchoLocateUtils> echoLocateUtilsProvider) {
    this.echoLocateUtilsProvider = echoLocateUtilsProvider;
  }

  public static LocationUpdateHandler_Factory create(
      Provider<EchoLocateUtils> echoLocateUtilsProvider) {
    return new LocationUpdateHandler_Factory(echoLocateUtilsProvider);
  }

  public static LocationUpdateHandler newInstance() {
    return new LocationUpdateHandler();
  }

  @Override
  public LocationUpdateHandler get() {
    LocationUpdateHandler instance = newInstance();
    LocationUpdateHandler_MembersInjector.injectEchoLocateUtils(
        instance, echoLocateUtilsProvider.get());
    return instance;
  }
}
