/*
 * Sets the DataMetricsUtils field of a CommonRfConfigurationConverter from a provider.
 * injectMembers resolves the provider once per call and passes the result to the static setter.
 */
package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommonRfConfigurationConverter_MembersInjector implements MembersInjector<CommonRfConfigurationConverter> {
  private final Provider<DataMetricsUtils> dataMetricsUtilsProvider;

  public CommonRfConfigurationConverter_MembersInjector(
      Provider<DataMetricsUtils> dataMetricsUtilsProvider) {
    this.dataMetricsUtilsProvider = dataMetricsUtilsProvider;
  }

  public static MembersInjector<CommonRfConfigurationConverter> create(
      Provider<DataMetricsUtils> dataMetricsUtilsProvider) {
    return new CommonRfConfigurationConverter_MembersInjector(dataMetricsUtilsProvider);
  }

  @Override
  public void injectMembers(CommonRfConfigurationConverter instance) {
    injectDataMetricsUtils(instance, dataMetricsUtilsProvider.get());
  }

  /**
   * Assigns without checks. A null value here surfaces only as a NullPointerException when the
   * converter parses its first field.
   */
  public static void injectDataMetricsUtils(CommonRfConfigurationConverter instance,
      DataMetricsUtils dataMetricsUtils) {
    instance.dataMetricsUtils = dataMetricsUtils;
  }
}
