/*
 * Sets the two public handler fields of MessageFailureModule from providers, fetching a value from
 * each provider every time injectMembers runs. The module's constructor calls the injection
 * component on itself, and handleMessageFailureAction later reads both fields without checking
 * them for null. The static setters assign the fields directly, so the fields must stay visible
 * from this package. They can also be called on their own to set a single field. The create
 * factory only wraps the constructor.
 */
package com.valsaro.diagnostics.hourlysnapshot.messagefailure;

import com.valsaro.diagnostics.frameworks.tmocommons.wfc.WiFiCallingManufacturerHandlerChooser;
import com.valsaro.diagnostics.hourlysnapshot.wfc.metrics.WfcMetricEventHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFailureModule_MembersInjector
    implements MembersInjector<MessageFailureModule> {
  private final Provider<WfcMetricEventHandler> wfcMetricEventHandlerProvider;

  private final Provider<WiFiCallingManufacturerHandlerChooser>
      wiFiCallingManufacturerHandlerChooserProvider;

  public MessageFailureModule_MembersInjector(
      Provider<WfcMetricEventHandler> wfcMetricEventHandlerProvider,
      Provider<WiFiCallingManufacturerHandlerChooser>
          wiFiCallingManufacturerHandlerChooserProvider) {
    this.wfcMetricEventHandlerProvider = wfcMetricEventHandlerProvider;
    this.wiFiCallingManufacturerHandlerChooserProvider =
        wiFiCallingManufacturerHandlerChooserProvider;
  }

  public static MembersInjector<MessageFailureModule> create(
      Provider<WfcMetricEventHandler> wfcMetricEventHandlerProvider,
      Provider<WiFiCallingManufacturerHandlerChooser>
          wiFiCallingManufacturerHandlerChooserProvider) {
    return new MessageFailureModule_MembersInjector(
        wfcMetricEventHandlerProvider, wiFiCallingManufacturerHandlerChooserProvider);
  }

  @Override
  public void injectMembers(MessageFailureModule instance) {
    // The metric handler is set before the chooser. Neither setter reads the other field, so this
    // order does not affect the result.
    injectWfcMetricEventHandler(instance, wfcMetricEventHandlerProvider.get());
    injectWiFiCallingManufacturerHandlerChooser(
        instance, wiFiCallingManufacturerHandlerChooserProvider.get());
  }

  /**
   * A plain field assignment with no check, so passing null leaves handleIntent and
   * handleMessageFailureAction to fail when they use it.
   */
  public static void injectWfcMetricEventHandler(
      MessageFailureModule instance, WfcMetricEventHandler wfcMetricEventHandler) {
    instance.wfcMetricEventHandler = wfcMetricEventHandler;
  }

  public static void injectWiFiCallingManufacturerHandlerChooser(
      MessageFailureModule instance,
      WiFiCallingManufacturerHandlerChooser wiFiCallingManufacturerHandlerChooser) {
    instance.wiFiCallingManufacturerHandlerChooser = wiFiCallingManufacturerHandlerChooser;
  }
}
