/*
 * Implements Dagger's MembersInjector for UplinkCarrierInfoConverter by writing a DataMetricsUtils
 * into its public dataMetricsUtils field. injectMembers asks the stored provider for a value on
 * every call and passes it to the static setter. That setter can also be called directly with an
 * instance already at hand.
 */
package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UplinkCarrierInfoConverter_MembersInjector implements MembersInjector<UplinkCarrierInfoConverter> {
  private final Provider<DataMetricsUtils> dataMetricsUtilsProvider;

  public UplinkCarrierInfoConverter_MembersInjector(
      Provider<DataMetricsUtils> dataMetricsUtilsProvider) {
    this.dataMetricsUtilsProvider = dataMetricsUtilsProvider;
  }

  public static MembersInjector<UplinkCarrierInfoConverter> create(
      Provider<DataMetricsUtils> dataMetricsUtilsProvider) {
    return new UplinkCarrierInfoConverter_MembersInjector(dataMetricsUtilsProvider);
  }

  @Override
  public void injectMembers(UplinkCarrierInfoConverter instance) {
    injectDataMetricsUtils(instance, dataMetricsUtilsProvider.get());
  }

  public static void injectDataMetricsUtils(UplinkCarrierInfoConverter instance,
      DataMetricsUtils dataMetricsUtils) {
    instance.dataMetricsUtils = dataMetricsUtils;
  }
}
