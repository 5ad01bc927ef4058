/*
 * Sets the echoLocateUtils field of a LocationUpdateHandler that already exists. injectMembers
 * takes a value from the stored provider and passes it to the static injectEchoLocateUtils.
 * LocationUpdateHandler_Factory also calls that method after construction.
 */
package com.valsaro.diagnostics.echolocate.location;

import com.valsaro.diagnostics.echolocate.EchoLocateUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationUpdateHandler_MembersInjector
    implements MembersInjector<LocationUpdateHandler> {
  private final Provider<EchoLocateUtils> echoLocateUtilsProvider;

  public LocationUpdateHandler_MembersInjector(
      Provider<EchoLocateUtils> echoLocateUtilsProvider) {
    this.echoLocateUtilsProvider = echoLocateUtilsProvider;
  }

  public static MembersInjector<LocationUpdateHandler> create(
      Provider<EchoLocateUtils> echoLocateUtilsProvider) {
    return new LocationUpdateHandler_MembersInjector(echoLocateUtilsProvider);
  }

  @Override
  public void injectMembers(LocationUpdateHandler instance) {
    injectEchoLocateUtils(instance, echoLocateUtilsProvider.get());
  }

  /**
   * A plain assignment that overwrites any value the constructor's self-injection already placed
   * in the field.
   */
  public static void injectEchoLocateUtils(LocationUpdateHandler instance,
      EchoLocateUtils echoLocateUtils) {
    instance.echoLocateUtils = echoLocateUtils;
  }
}
