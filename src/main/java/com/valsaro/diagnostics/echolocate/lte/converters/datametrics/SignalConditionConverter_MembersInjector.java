/*
 * Sets the dataMetricsUtils field of a SignalConditionConverter for Dagger members injection.
 * injectMembers draws one DataMetricsUtils from the stored Provider on every call and passes it to
 * the static injectDataMetricsUtils. That method only assigns the field and can be called directly
 * with a ready helper.
 */
package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignalConditionConverter_MembersInjector implements MembersInjector<SignalConditionConverter> {
  private final Provider<DataMetricsUtils> dataMetricsUtilsProvider;

  public SignalConditionConverter_MembersInjector(
      Provider<DataMetricsUtils> dataMetricsUtilsProvider) {
    this.dataMetricsUtilsProvider = dataMetricsUtilsProvider;
  }

  public static MembersInjector<SignalConditionConverter> create(
      Provider<DataMetricsUtils> dataMetricsUtilsProvider) {
    return new SignalConditionConverter_MembersInjector(dataMetricsUtilsProvider);
  }

  @Override
  public void injectMembers(SignalConditionConverter instance) {
    injectDataMetricsUtils(instance, dataMetricsUtilsProvider.get());
  }

  public static void injectDataMetricsUtils(SignalConditionConverter instance,
      DataMetricsUtils dataMetricsUtils) {
    instance.dataMetricsUtils = dataMetricsUtils;
  }
}
