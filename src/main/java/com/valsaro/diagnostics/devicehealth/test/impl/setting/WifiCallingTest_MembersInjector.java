/*
 * Dagger members injector for WifiCallingTest. injectMembers pulls a chooser from the stored
 * provider and hands it to the static injectHandlerChooser, which assigns the public
 * handlerChooser field.
 */
package com.valsaro.diagnostics.devicehealth.test.impl.setting;

import com.valsaro.diagnostics.frameworks.tmocommons.wfc.WiFiCallingManufacturerHandlerChooser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiCallingTest_MembersInjector implements MembersInjector<WifiCallingTest> {
  private final Provider<WiFiCallingManufacturerHandlerChooser> handlerChooserProvider;

  public WifiCallingTest_MembersInjector(
      Provider<WiFiCallingManufacturerHandlerChooser> handlerChooserProvider) {
    this.handlerChooserProvider = handlerChooserProvider;
  }

  public static MembersInjector<WifiCallingTest> create(
      Provider<WiFiCallingManufacturerHandlerChooser> handlerChooserProvider) {
    return new WifiCallingTest_MembersInjector(handlerChooserProvider);}

  @Override
  public void injectMembers(WifiCallingTest instance) {
    injectHandlerChooser(instance, handlerChooserProvider.get());
  }

  public static void injectHandlerChooser(WifiCallingTest instance,
      WiFiCallingManufacturerHandlerChooser handlerChooser) {
    // This direct field write needs handlerChooser to stay visible from this package.
    instance.handlerChooser = handlerChooser;
  }
}
