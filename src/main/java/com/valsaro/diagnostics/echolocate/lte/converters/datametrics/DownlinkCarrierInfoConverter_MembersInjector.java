/*
 * Sets the dataMetricsUtils field of a DownlinkCarrierInfoConverter for Dagger members injection.
 * Each injectMembers call pulls one value from the held Provider and passes it to the static
 * injectDataMetricsUtils. That method only assigns the field and can be used on its own when an
 * instance is already at hand.
 */
package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownlinkCarrierInfoConverter_MembersInjector implements MembersInjector<DownlinkCarrierInfoConverter> {
  private final Provider<DataMetricsUtils> dataMetricsUtilsProvider;

  public DownlinkCarrierInfoConverter_MembersInjector(
      Provider<DataMetricsUtils> dataMetricsUtilsProvider) {
    this.dataMetricsUtilsProvider = dataMetricsUtilsProvider;
  }

  public static MembersInjector<DownlinkCarrierInfoConverter> create(
      Provider<DataMetricsUtils> dataMetricsUtilsProvider) {
    return new DownlinkCarrierInfoConverter_MembersInjector(dataMetricsUtilsProvider);
  }

  @Override
  public void injectMembers(DownlinkCarrierInfoConverter instance) {
    injectDataMetricsUtils(instance, dataMetricsUtilsProvider.get());
  }

  public static void injectDataMetricsUtils(DownlinkCarrierInfoConverter instance,
      DataMetricsUtils dataMetricsUtils) {
    instance.dataMetricsUtils = dataMetricsUtils;
  }
}
