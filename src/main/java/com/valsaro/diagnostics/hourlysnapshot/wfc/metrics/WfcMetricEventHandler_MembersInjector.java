/*
 * Dagger members injector for WfcMetricEventHandler: injectMembers asks the provider for a
 * WfcMetric on each call, and the static injectWfcMetric only assigns the public field, which lets
 * the factory set it directly.
 */
package com.valsaro.diagnostics.hourlysnapshot.wfc.metrics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WfcMetricEventHandler_MembersInjector implements MembersInjector<WfcMetricEventHandler> {
  private final Provider<WfcMetric> wfcMetricProvider;

  public WfcMetricEventHandler_MembersInjector(Provider<WfcMetric> wfcMetricProvider) {
    this.wfcMetricProvider = wfcMetricProvider;
  }

  public static MembersInjector<WfcMetricEventHandler> create(
      Provider<WfcMetric> wfcMetricProvider) {
    return new WfcMetricEventHandler_MembersInjector(wfcMetricProvider);
  }

  @Override
  public void injectMembers(WfcMetricEventHandler instance) {
    injectWfcMetric(instance, wfcMetricProvider.get());
  }

  public static void injectWfcMetric(WfcMetricEventHandler instance, WfcMetric wfcMetric) {
    instance.wfcMetric = wfcMetric;
  }
}
