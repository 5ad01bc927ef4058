/*
 * Writes an EchoLocateUtils obtained from its provider into a LocationConverter's public field,
 * either through injectMembers or directly through the static setter.
 */
package com.valsaro.diagnostics.echolocate.lte.converters;

import com.valsaro.diagnostics.echolocate.EchoLocateUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationConverter_MembersInjector implements MembersInjector<LocationConverter> {
  private final Provider<EchoLocateUtils> echoLocateUtilsProvider;

  public LocationConverter_MembersInjector(Provider<EchoLocateUtils> echoLocateUtilsProvider) {
    this.echoLocateUtilsProvider = echoLocateUtilsProvider;
  }

  public static MembersInjector<LocationConverter> create(
      Provider<EchoLocateUtils> echoLocateUtilsProvider) {
    return new LocationConverter_MembersInjector(echoLocateUtilsProvider);
  }

  @Override
  public void injectMembers(LocationConverter instance) {
    // The provider is asked on every call, so two converters share one EchoLocateUtils only if the
    // provider returns the same object.
    injectEchoLocateUtils(instance, echoLocateUtilsProvider.get());
  }

  public static void injectEchoLocateUtils(LocationConverter instance, EchoLocateUtils echoLocateUtils) {
    instance.echoLocateUtils = echoLocateUtils;
  }
}
