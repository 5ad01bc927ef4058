/*
 * Dagger factory for WfcMetric that keeps one shared factory instance; each get call builds a new
 * WfcMetric through its constructor.
 */
package com.valsaro.diagnostics.hourlysnapshot.wfc.metrics;

import dagger.internal.Factory;

public final class WfcMetric_Factory implements Factory<WfcMetric> {
  private static final WfcMetric_Factory INSTANCE = new WfcMetric_Factory();

  @Override
  public WfcMetric get() {
    return newInstance();
  }

  public static WfcMetric_Factory create() {
    return INSTANCE;
  }

  public static WfcMetric newInstance() {
    return new WfcMetric();
  }
}
