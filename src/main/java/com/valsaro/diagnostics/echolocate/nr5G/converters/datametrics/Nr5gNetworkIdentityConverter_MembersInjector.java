/*
 * Dagger members injector for Nr5gNetworkIdentityConverter. It holds a provider of
 * DataMetricsUtils and, on each injectMembers call, takes one instance from it and writes it into
 * the converter's public dataMetricsUtils field.
 */
package com.valsaro.diagnostics.echolocate.nr5G.converters.datametrics;

import com.valsaro.diagnostics.echolocate.lte.converters.datametrics.DataMetricsUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Nr5gNetworkIdentityConverter_MembersInjector implements MembersInjector<Nr5gNetworkIdentityConverter> {
  private final Provider<DataMetricsUtils> dataMetricsUtilsProvider;

  public Nr5gNetworkIdentityConverter_MembersInjector(Provider<DataMetricsUtils> dataMetricsUtilsProvider) {
    this.dataMetricsUtilsProvider = dataMetricsUtilsProvider;
  }

  public static MembersInjector<Nr5gNetworkIdentityConverter> create(
      Provider<DataMetricsUtils> dataMetricsUtilsProvider) {
    return new Nr5gNetworkIdentityConverter_MembersInjector(dataMetricsUtilsProvider);
  }

  @Override
  public void injectMembers(Nr5gNetworkIdentityConverter instance) {
    // Asks the provider on every call, so whether converters share one DataMetricsUtils depends on
    // how the provider is bound.
    injectDataMetricsUtils(instance, dataMetricsUtilsProvider.get());
  }

  public static void injectDataMetricsUtils(Nr5gNetworkIdentityConverter instance,
      DataMetricsUtils dataMetricsUtils) {
    instance.dataMetricsUtils = dataMetricsUtils;
  }
}
