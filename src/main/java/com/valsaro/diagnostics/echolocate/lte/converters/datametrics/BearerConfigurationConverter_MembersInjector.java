/*
 * Supplies a BearerConfigurationConverter with its DataMetricsUtils. create wraps a provider, and
 * injectMembers fetches from it and assigns the converter's public field through the static
 * setter.
 */
package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BearerConfigurationConverter_MembersInjector implements MembersInjector<BearerConfigurationConverter> {
  private final Provider<DataMetricsUtils> dataMetricsUtilsProvider;

  public BearerConfigurationConverter_MembersInjector(
      Provider<DataMetricsUtils> dataMetricsUtilsProvider) {
    this.dataMetricsUtilsProvider = dataMetricsUtilsProvider;
  }

  public static MembersInjector<BearerConfigurationConverter> create(
      Provider<DataMetricsUtils> dataMetricsUtilsProvider) {
    return new BearerConfigurationConverter_MembersInjector(dataMetricsUtilsProvider);
  }

  @Override
  public void injectMembers(BearerConfigurationConverter instance) {
    // The converter's parse calls dereference dataMetricsUtils, so this assignment has to happen
    // before convertAfterValidation runs.
    injectDataMetricsUtils(instance, dataMetricsUtilsProvider.get());
  }

  public static void injectDataMetricsUtils(BearerConfigurationConverter instance,
      DataMetricsUtils dataMetricsUtils) {
    instance.dataMetricsUtils = dataMetricsUtils;
  }
}
