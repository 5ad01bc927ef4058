/*
 * Dagger factory for DataMetricsUtils.
 */
package com.valsaro.diagnostics.echolocate.lte.converters.datametrics;

import dagger.internal.Factory;

public final class DataMetricsUtils_Factory implements Factory<DataMetricsUtils> {
  /**
   * One factory object is shared, but get and newInstance both build a fresh DataMetricsUtils on
   * every call.
   */
  private static final DataMetricsUtils_Factory INSTANCE = new DataMetricsUtils_Factory();

  @Override
  public DataMetricsUtils get() {
    return new DataMetricsUtils();
  }

  public static DataMetricsUtils_Factory create() {
    return INSTANCE;
  }

  public static DataMetricsUtils newInstance() {
    return new DataMetricsUtils();
  }
}
