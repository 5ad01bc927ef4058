/*
 * Sets the dataMetricsUtils field of a DownlinkRfConfigurationConverter for Dagger members
 * injection. injectMembers asks the stored Provider for a DataMetricsUtils each time it runs and
 * forwards it to the static injectDataMetricsUtils. That method performs the bare assignment and
 * can be called directly with an existing helper.
 */
package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownlinkRfConfigurationConverter_MembersInjector implements MembersInjector<DownlinkRfConfigurationConverter> {
  private final Provider<DataMetricsUtils> dataMetricsUtilsProvider;

  public DownlinkRfConfigurationConverter_MembersInjector(
      Provider<DataMetricsUtils> dataMetricsUtilsProvider) {
    this.dataMetricsUtilsProvider = dataMetricsUtilsProvider;
  }

  public static MembersInjector<DownlinkRfConfigurationConverter> create(
      Provider<DataMetricsUtils> dataMetricsUtilsProvider) {
    return new DownlinkRfConfigurationConverter_MembersInjector(dataMetricsUtilsProvider);
  }

  @Override
  public void injectMembers(DownlinkRfConfigurationConverter instance) {
    injectDataMetricsUtils(instance, dataMetricsUtilsProvider.get());
  }

  public static void injectDataMetricsUtils(DownlinkRfConfigurationConverter instance,
      DataMetricsUtils dataMetricsUtils) {
    instance.dataMetricsUtils = dataMetricsUtils;
  }
}
