/*
 * Supplies WifiCallingHandlerFactory instances to the dependency graph from three stack providers.
 * get builds the object with its no-argument constructor. It then sets the empty, Movial and
 * Samsung stacks, in that order, through the members injector's static setters. Each get call
 * makes a new factory and asks every provider again; whether the stacks differ between calls
 * depends on the providers.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.wfc;

import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.EmptyStack;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.MovialImsStack;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.SamsungImsStack;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WifiCallingHandlerFactory_Factory implements Factory<WifiCallingHandlerFactory> {
  private final Provider<EmptyStack> emptyStackProvider;

  private final Provider<MovialImsStack> movialImsStackProvider;

  private final Provider<SamsungImsStack> samsungImsStackProvider;

  public WifiCallingHandlerFactory_Factory(Provider<EmptyStack> emptyStackProvider,
      Provider<MovialImsStack> movialImsStackProvider,
      Provider<SamsungImsStack> samsungImsStackProvider) {
    this.emptyStackProvider = emptyStackProvider;
    this.movialImsStackProvider = movialImsStackProvider;
    this.samsungImsStackProvider = samsungImsStackProvider;
  }

  @Override
  public WifiCallingHandlerFactory get() {
    WifiCallingHandlerFactory instance = newInstance();
    // The constructor already calls the component's inject on the instance. These assignments come
    // after it, so the provider values are what the returned object holds.
    WifiCallingHandlerFactory_MembersInjector.injectEmptyStack(instance, emptyStackProvider.get());
    WifiCallingHandlerFactory_MembersInjector.injectMovialImsStack(instance, movialImsStackProvider.get());
    WifiCallingHandlerFactory_MembersInjector.injectSamsungImsStack(instance, samsungImsStackProvider.get());
    return instance;
  }

  public static WifiCallingHandlerFactory_Factory create(Provider<EmptyStack> emptyStackProvider,
      Provider<MovialImsStack> movialImsStackProvider,
      Provider<SamsungImsStack> samsungImsStackProvider) {
    return new WifiCallingHandlerFactory_Factory(emptyStackProvider, movialImsStackProvider, samsungImsStackProvider);
  }

  public static WifiCallingHandlerFactory newInstance() {
    return new WifiCallingHandlerFactory();
  }
}
