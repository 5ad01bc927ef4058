/*
 * Dagger MembersInjector for the WiFi-calling-off condition. It keeps a Provider of
 * WfcMetricEventHandler. On injectMembers, it fetches one handler from the provider and stores it
 * in the instance's public field through the static injectWfcMetricEventHandler. The condition's
 * constructor triggers this injection.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import com.valsaro.diagnostics.hourlysnapshot.wfc.metrics.WfcMetricEventHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagingSuccessRateWifiCallingOffCondition_MembersInjector implements MembersInjector<MessagingSuccessRateWifiCallingOffCondition> {
  private final Provider<WfcMetricEventHandler> wfcMetricEventHandlerProvider;

  public MessagingSuccessRateWifiCallingOffCondition_MembersInjector(
      Provider<WfcMetricEventHandler> wfcMetricEventHandlerProvider) {
    this.wfcMetricEventHandlerProvider = wfcMetricEventHandlerProvider;
  }

  public static MembersInjector<MessagingSuccessRateWifiCallingOffCondition> create(
      Provider<WfcMetricEventHandler> wfcMetricEventHandlerProvider) {
    return new MessagingSuccessRateWifiCallingOffCondition_MembersInjector(
        wfcMetricEventHandlerProvider);
  }

  @Override
  public void injectMembers(MessagingSuccessRateWifiCallingOffCondition instance) {
    // One provider lookup per injected instance; whether instances are shared depends on the
    // binding's scope.
    injectWfcMetricEventHandler(instance, wfcMetricEventHandlerProvider.get());
  }

  /**
   * Static setter that writes the public field directly, so the component can use it without an
   * injector object.
   */
  public static void injectWfcMetricEventHandler(MessagingSuccessRateWifiCallingOffCondition instance,
      WfcMetricEventHandler wfcMetricEventHandler) {
    instance.wfcMetricEventHandler = wfcMetricEventHandler;
  }
}
