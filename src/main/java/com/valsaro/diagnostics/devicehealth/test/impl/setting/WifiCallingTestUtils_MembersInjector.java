/*
 * Dagger members injector that, on injectMembers, fetches a handler chooser from its provider and
 * writes it into the public field of a WifiCallingTestUtils instance. The static create factory
 * and the static field setter let component code build the injector, or inject a known value
 * without a provider.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import com.valsaro.diagnostics.frameworks.tmocommons.wfc.WiFiCallingManufacturerHandlerChooser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiCallingTestUtils_MembersInjector implements MembersInjector<WifiCallingTestUtils> {
  private final Provider<WiFiCallingManufacturerHandlerChooser> wiFiCallingManufacturerHandlerChooserProvider;

  public WifiCallingTestUtils_MembersInjector(
      Provider<WiFiCallingManufacturerHandlerChooser> wiFiCallingManufacturerHandlerChooserProvider) {
    this.wiFiCallingManufacturerHandlerChooserProvider = wiFiCallingManufacturerHandlerChooserProvider;
  }

  public static MembersInjector<WifiCallingTestUtils> create(
      Provider<WiFiCallingManufacturerHandlerChooser> wiFiCallingManufacturerHandlerChooserProvider) {
    return new WifiCallingTestUtils_MembersInjector(wiFiCallingManufacturerHandlerChooserProvider);}

  @Override
  public void injectMembers(WifiCallingTestUtils instance) {
    // A new get() call happens on every injection, so whether instances share one chooser depends
    // on the provider's scope.
    injectWiFiCallingManufacturerHandlerChooser(instance, wiFiCallingManufacturerHandlerChooserProvider.get());
  }

  public static void injectWiFiCallingManufacturerHandlerChooser(WifiCallingTestUtils instance,
      WiFiCallingManufacturerHandlerChooser wiFiCallingManufacturerHandlerChooser) {
    instance.wiFiCallingManufacturerHandlerChooser = wiFiCallingManufacturerHandlerChooser;
  }
}
