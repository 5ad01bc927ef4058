/*
 * Implements Dagger's MembersInjector for UplinkRfConfigurationConverter, assigning a
 * DataMetricsUtils to its public field. Each injectMembers call takes a fresh value from the
 * provider given at construction or to create. It then delegates to the static
 * injectDataMetricsUtils, which only performs the field assignment.
 */
package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UplinkRfConfigurationConverter_MembersInjector implements MembersInjector<UplinkRfConfigurationConverter> {
  private final Provider<DataMetricsUtils> dataMetricsUtilsProvider;

  public UplinkRfConfigurationConverter_MembersInjector(
      Provider<DataMetricsUtils> dataMetricsUtilsProvider) {
    this.dataMetricsUtilsProvider = dataMetricsUtilsProvider;
  }

  public static MembersInjector<UplinkRfConfigurationConverter> create(
      Provider<DataMetricsUtils> dataMetricsUtilsProvider) {
    return new UplinkRfConfigurationConverter_MembersInjector(dataMetricsUtilsProvider);
  }

  @Override
  public void injectMembers(UplinkRfConfigurationConverter instance) {
    injectDataMetricsUtils(instance, dataMetricsUtilsProvider.get());
  }

  public static void injectDataMetricsUtils(UplinkRfConfigurationConverter instance,
      DataMetricsUtils dataMetricsUtils) {
    instance.dataMetricsUtils = dataMetricsUtils;
  }
}
