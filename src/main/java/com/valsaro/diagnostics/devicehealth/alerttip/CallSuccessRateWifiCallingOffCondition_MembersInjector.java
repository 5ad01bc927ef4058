/*
 * Dagger members injector that sets wfcMetricEventHandler on a
 * CallSuccessRateWifiCallingOffCondition. It is reached through the component inject call made in
 * that class's constructor. injectMembers pulls one value from the provider on each call and
 * assigns it through the static helper, which callers can also use to set the field directly.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import com.valsaro.diagnostics.hourlysnapshot.wfc.metrics.WfcMetricEventHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallSuccessRateWifiCallingOffCondition_MembersInjector
    implements MembersInjector<CallSuccessRateWifiCallingOffCondition> {
  private final Provider<WfcMetricEventHandler> wfcMetricEventHandlerProvider;

  public CallSuccessRateWifiCallingOffCondition_MembersInjector(
      Provider<WfcMetricEventHandler> wfcMetricEventHandlerProvider) {
    this.wfcMetricEventHandlerProvider = wfcMetricEventHandlerProvider;
  }

  public static MembersInjector<CallSuccessRateWifiCallingOffCondition> create(
      Provider<WfcMetricEventHandler> wfcMetricEventHandlerProvider) {
    return new CallSuccessRateWifiCallingOffCondition_MembersInjector(
        wfcMetricEventHandlerProvider);
  }

  /**
   * Writes to the public field, which the condition reads in its live-settings fallback.
   */
  public static void injectWfcMetricEventHandler(CallSuccessRateWifiCallingOffCondition instance,
      WfcMetricEventHandler wfcMetricEventHandler) {
    instance.wfcMetricEventHandler = wfcMetricEventHandler;
  }

  @Override
  public void injectMembers(CallSuccessRateWifiCallingOffCondition instance) {
    injectWfcMetricEventHandler(instance, wfcMetricEventHandlerProvider.get());
  }
}
