/*
 * Sets the dataMetricsUtils field of a DataSettingsConverter for Dagger members injection. On each
 * call, injectMembers takes one DataMetricsUtils from the held Provider and hands it to the static
 * injectDataMetricsUtils. That method does the plain field assignment and can also be called
 * directly with a ready instance.
 */
package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataSettingsConverter_MembersInjector implements MembersInjector<DataSettingsConverter> {
  private final Provider<DataMetricsUtils> dataMetricsUtilsProvider;

  public DataSettingsConverter_MembersInjector(Provider<DataMetricsUtils> dataMetricsUtilsProvider) {
    this.dataMetricsUtilsProvider = dataMetricsUtilsProvider;
  }

  public static MembersInjector<DataSettingsConverter> create(
      Provider<DataMetricsUtils> dataMetricsUtilsProvider) {
    return new DataSettingsConverter_MembersInjector(dataMetricsUtilsProvider);
  }

  @Override
  public void injectMembers(DataSettingsConverter instance) {
    injectDataMetricsUtils(instance, dataMetricsUtilsProvider.get());
  }

  public static void injectDataMetricsUtils(DataSettingsConverter instance,
      DataMetricsUtils dataMetricsUtils) {
    instance.dataMetricsUtils = dataMetricsUtils;
  }
}
