/*
 * Dagger members injector that sets wfcMetricEventHandler on a
 * CallSuccessRateWifiCallingOnCondition. It is reached through the component inject call made in
 * that class's constructor. injectMembers pulls one value from the provider on each call and
 * assigns it through the static helper, which callers can also use to set the field directly.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import com.valsaro.diagnostics.hourlysnapshot.wfc.metrics.WfcMetricEventHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CallSuccessRateWifiCallingOnCondition_MembersInjector
    implements MembersInjector<CallSuccessRateWifiCallingOnCondition> {
  private final Provider<WfcMetricEventHandler> wfcMetricEventHandlerProvider;

  public CallSuccessRateWifiCallingOnCondition_MembersInjector(
      Provider<WfcMetricEventHandler> wfcMetricEventHandlerProvider) {
    this.wfcMetricEventHandlerProvider = wfcMetricEventHandlerProvider;
  }

  public static MembersInjector<CallSuccessRateWifiCallingOnCondition> create(
      Provider<WfcMetricEventHandler> wfcMetricEventHandlerProvider) {
    return new CallSuccessRateWifiCallingOnCondition_MembersInjector(
        wfcMetricEventHandlerProvider);
  }

  /**
   * Writes to the public field, which the condition reads when the stored Wi-Fi calling state is
   * neither on nor off.
   */
  public static void injectWfcMetricEventHandler(CallSuccessRateWifiCallingOnCondition instance,
      WfcMetricEventHandler wfcMetricEventHandler) {
    instance.wfcMetricEventHandler = wfcMetricEventHandler;
  }

  @Override
  public void injectMembers(CallSuccessRateWifiCallingOnCondition instance) {
    injectWfcMetricEventHandler(instance, wfcMetricEventHandlerProvider.get());
  }
}
