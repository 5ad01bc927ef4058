/*
 * Builds a ready WiFiCallingManufacturerHandlerChooser for the dependency graph from two
 * providers. get first runs the no-argument constructor through newInstance. It then assigns the
 * context, followed by the handler factory, through the members injector's static setters, and
 * asks each provider for a value on every call.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.wfc;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WiFiCallingManufacturerHandlerChooser_Factory implements Factory<WiFiCallingManufacturerHandlerChooser> {
  private final Provider<Context> contextProvider;

  private final Provider<WifiCallingHandlerFactory> wifiCallingHandlerFactoryProvider;

  public WiFiCallingManufacturerHandlerChooser_Factory(Provider<Context> contextProvider,
      Provider<WifiCallingHandlerFactory> wifiCallingHandlerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.wifiCallingHandlerFactoryProvider = wifiCallingHandlerFactoryProvider;
  }

  @Override
  public WiFiCallingManufacturerHandlerChooser get() {
    WiFiCallingManufacturerHandlerChooser instance = newInstance();
    // The constructor already calls the shared component's inject on the new object, and these two
    // assignments run after it. The returned instance therefore holds the values these providers
    // supply.
    WiFiCallingManufacturerHandlerChooser_MembersInjector.injectContext(instance, contextProvider.get());
    WiFiCallingManufacturerHandlerChooser_MembersInjector.injectWifiCallingHandlerFactory(instance, wifiCallingHandlerFactoryProvider.get());
    return instance;
  }

  public static WiFiCallingManufacturerHandlerChooser_Factory create(
      Provider<Context> contextProvider,
      Provider<WifiCallingHandlerFactory> wifiCallingHandlerFactoryProvider) {
    return new WiFiCallingManufacturerHandlerChooser_Factory(contextProvider, wifiCallingHandlerFactoryProvider);
  }

  public static WiFiCallingManufacturerHandlerChooser newInstance() {
    return new WiFiCallingManufacturerHandlerChooser();
  }
}
