/*
 * Dagger MembersInjector for the WiFi-calling-on condition. It keeps a Provider of
 * WfcMetricEventHandler. On injectMembers, it fetches one handler and assigns it to the instance's
 * public field through the static injectWfcMetricEventHandler. The condition's constructor
 * triggers this injection.
 */
package com.valsaro.diagnostics.devicehealth.alerttip;

import com.valsaro.diagnostics.hourlysnapshot.wfc.metrics.WfcMetricEventHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessagingSuccessRateWifiCallingOnCondition_MembersInjector implements MembersInjector<MessagingSuccessRateWifiCallingOnCondition> {
  private final Provider<WfcMetricEventHandler> wfcMetricEventHandlerProvider;

  public MessagingSuccessRateWifiCallingOnCondition_MembersInjector(
      Provider<WfcMetricEventHandler> wfcMetricEventHandlerProvider) {
    this.wfcMetricEventHandlerProvider = wfcMetricEventHandlerProvider;
  }

  public static MembersInjector<MessagingSuccessRateWifiCallingOnCondition> create(
      Provider<WfcMetricEventHandler> wfcMetricEventHandlerProvider) {
    return new MessagingSuccessRateWifiCallingOnCondition_MembersInjector(wfcMetricEventHandlerProvider
        );
  }

  @Override
  public void injectMembers(MessagingSuccessRateWifiCallingOnCondition instance) {
    // The provider is queried once per injected instance; sharing across instances depends on the
    // binding's scope.
    injectWfcMetricEventHandler(instance, wfcMetricEventHandlerProvider.get());
  }

  /**
   * Static setter writing the public field directly, usable by the component without an injector
   * object.
   */
  public static void injectWfcMetricEventHandler(MessagingSuccessRateWifiCallingOnCondition instance,
      WfcMetricEventHandler wfcMetricEventHandler) {
    instance.wfcMetricEventHandler = wfcMetricEventHandler;
  }
}
