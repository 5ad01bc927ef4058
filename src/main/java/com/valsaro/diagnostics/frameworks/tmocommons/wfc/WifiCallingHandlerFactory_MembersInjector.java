/*
 * Writes the three stack fields of an existing WifiCallingHandlerFactory. The constructor keeps
 * one provider per stack. injectMembers pulls one value from each provider on every call and
 * passes it to the matching static setter, which stores it straight into the public field. The
 * factory's get calls the same static setters, so both paths assign the fields the same way.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.wfc;

import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.EmptyStack;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.MovialImsStack;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.SamsungImsStack;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WifiCallingHandlerFactory_MembersInjector implements MembersInjector<WifiCallingHandlerFactory> {
  private final Provider<EmptyStack> emptyStackProvider;

  private final Provider<MovialImsStack> movialImsStackProvider;

  private final Provider<SamsungImsStack> samsungImsStackProvider;

  public WifiCallingHandlerFactory_MembersInjector(Provider<EmptyStack> emptyStackProvider,
      Provider<MovialImsStack> movialImsStackProvider,
      Provider<SamsungImsStack> samsungImsStackProvider) {
    this.emptyStackProvider = emptyStackProvider;
    this.movialImsStackProvider = movialImsStackProvider;
    this.samsungImsStackProvider = samsungImsStackProvider;
  }

  public static MembersInjector<WifiCallingHandlerFactory> create(
      Provider<EmptyStack> emptyStackProvider, Provider<MovialImsStack> movialImsStackProvider,
      Provider<SamsungImsStack> samsungImsStackProvider) {
    return new WifiCallingHandlerFactory_MembersInjector(emptyStackProvider, movialImsStackProvider, samsungImsStackProvider);
  }

  @Override
  public void injectMembers(WifiCallingHandlerFactory instance) {
    // The order is empty, Movial, then Samsung. A provider that throws stops the sequence and
    // leaves the later fields as they were.
    injectEmptyStack(instance, emptyStackProvider.get());
    injectMovialImsStack(instance, movialImsStackProvider.get());
    injectSamsungImsStack(instance, samsungImsStackProvider.get());
  }

  /**
   * There is no null check: whatever is passed, including null, replaces the current value.
   */
  public static void injectEmptyStack(WifiCallingHandlerFactory instance, EmptyStack emptyStack) {
    instance.emptyStack = emptyStack;
  }

  public static void injectMovialImsStack(WifiCallingHandlerFactory instance,
      MovialImsStack movialImsStack) {
    instance.movialImsStack = movialImsStack;
  }

  public static void injectSamsungImsStack(WifiCallingHandlerFactory instance,
      SamsungImsStack samsungImsStack) {
    instance.samsungImsStack = samsungImsStack;
  }
}
