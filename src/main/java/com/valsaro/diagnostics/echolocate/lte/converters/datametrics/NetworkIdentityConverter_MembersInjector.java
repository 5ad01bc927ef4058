/*
 * Sets the dataMetricsUtils field of a NetworkIdentityConverter for Dagger members injection.
 * injectMembers fetches one DataMetricsUtils from the held Provider per call and delegates to the
 * static injectDataMetricsUtils. That method just writes the field and can also be used without a
 * provider.
 */
package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NetworkIdentityConverter_MembersInjector implements MembersInjector<NetworkIdentityConverter> {
  private final Provider<DataMetricsUtils> dataMetricsUtilsProvider;

  public NetworkIdentityConverter_MembersInjector(
      Provider<DataMetricsUtils> dataMetricsUtilsProvider) {
    this.dataMetricsUtilsProvider = dataMetricsUtilsProvider;
  }

  public static MembersInjector<NetworkIdentityConverter> create(
      Provider<DataMetricsUtils> dataMetricsUtilsProvider) {
    return new NetworkIdentityConverter_MembersInjector(dataMetricsUtilsProvider);
  }

  @Override
  public void injectMembers(NetworkIdentityConverter instance) {
    injectDataMetricsUtils(instance, dataMetricsUtilsProvider.get());
  }

  public static void injectDataMetricsUtils(NetworkIdentityConverter instance,
      DataMetricsUtils dataMetricsUtils) {
    instance.dataMetricsUtils = dataMetricsUtils;
  }
}
