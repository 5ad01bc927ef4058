/*
 * Dagger factory that builds a WfcMetricEventHandler through its no-argument constructor and then
 * sets its public wfcMetric field from the provider given at creation.
 */
package com.valsaro.diagnostics.hourlysnapshot.wfc.metrics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WfcMetricEventHandler_Factory implements Factory<WfcMetricEventHandler> {
  private final Provider<WfcMetric> wfcMetricProvider;

  public WfcMetricEventHandler_Factory(Provider<WfcMetric> wfcMetricProvider) {
    this.wfcMetricProvider = wfcMetricProvider;
  }

  @Override
  public WfcMetricEventHandler get() {
    WfcMetricEventHandler instance = newInstance();
    // This runs after the constructor, whose own component injection has already set wfcMetric, so
    // the provider's value replaces it.
    WfcMetricEventHandler_MembersInjector.injectWfcMetric(instance, wfcMetricProvider.get());
    return instance;
  }

  public static WfcMetricEventHandler_Factory create(
      Provider<WfcMetric> wfcMetricProvider) {
    return new WfcMetricEventHandler_Factory(wfcMetricProvider);
  }

  public static WfcMetricEventHandler newInstance() {
    return new WfcMetricEventHandler();
  }
}
