/*
 * Builds SignalStrengthClient objects for Dagger: get() makes one with the no-argument
 * constructor, then sets its context field from the stored Provider. Each call to get() therefore
 * yields a new client with its context already set.
 */
package com.valsaro.diagnostics.issueassist.base.telephony;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignalStrengthClient_Factory implements Factory<SignalStrengthClient> {
  private final Provider<Context> contextProvider;

  public SignalStrengthClient_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SignalStrengthClient get() {
    SignalStrengthClient instance = newInstance();
    // Injection has to follow construction. The static helper in the members injector writes the
    // context field directly, and the provider is asked for one Context on each get().
    SignalStrengthClient_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static SignalStrengthClient_Factory create(Provider<Context> contextProvider) {
    return new SignalStrengthClient_Factory(contextProvider);
  }

  public static SignalStrengthClient newInstance() {
    return new SignalStrengthClient();
  }
}
