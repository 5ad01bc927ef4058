/*
 * Fills the two injected fields of an existing WiFiCallingManufacturerHandlerChooser from
 * providers. injectMembers asks each provider for a value on every call and hands it to a static
 * setter. The setters are public so the chooser's factory can reuse them without an injector
 * instance.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.wfc;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WiFiCallingManufacturerHandlerChooser_MembersInjector implements MembersInjector<WiFiCallingManufacturerHandlerChooser> {
  private final Provider<Context> contextProvider;

  private final Provider<WifiCallingHandlerFactory> wifiCallingHandlerFactoryProvider;

  public WiFiCallingManufacturerHandlerChooser_MembersInjector(
      Provider<Context> contextProvider,
      Provider<WifiCallingHandlerFactory> wifiCallingHandlerFactoryProvider) {
    this.contextProvider = contextProvider;
    this.wifiCallingHandlerFactoryProvider = wifiCallingHandlerFactoryProvider;
  }

  public static MembersInjector<WiFiCallingManufacturerHandlerChooser> create(
      Provider<Context> contextProvider,
      Provider<WifiCallingHandlerFactory> wifiCallingHandlerFactoryProvider) {
    return new WiFiCallingManufacturerHandlerChooser_MembersInjector(contextProvider, wifiCallingHandlerFactoryProvider);
  }

  @Override
  public void injectMembers(WiFiCallingManufacturerHandlerChooser instance) {
    // The context is set before the handler factory. Each setter writes its field directly, so a
    // null from a provider is stored as is, and a second call replaces the earlier values.
    injectContext(instance, contextProvider.get());
    injectWifiCallingHandlerFactory(instance, wifiCallingHandlerFactoryProvider.get());
  }

  public static void injectContext(WiFiCallingManufacturerHandlerChooser instance,
      Context context) {
    instance.context = context;
  }

  public static void injectWifiCallingHandlerFactory(
      WiFiCallingManufacturerHandlerChooser instance,
      WifiCallingHandlerFactory wifiCallingHandlerFactory) {
    instance.wifiCallingHandlerFactory = wifiCallingHandlerFactory;
  }
}
