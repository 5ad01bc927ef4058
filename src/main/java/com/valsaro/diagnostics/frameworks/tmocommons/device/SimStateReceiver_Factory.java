/*
 * Creates SimStateReceiver instances for Dagger. get() calls the constructor, which already
 * injects itself and takes the TelephonyManager from that context, then assigns the context field
 * again from this factory's provider. Each get() call makes a new receiver.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.device;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimStateReceiver_Factory implements Factory<SimStateReceiver> {
  private final Provider<Context> contextProvider;

  public SimStateReceiver_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SimStateReceiver get() {
    SimStateReceiver instance = newInstance();
    // Only the context field changes here; the TelephonyManager taken in the constructor stays as
    // it was.
    SimStateReceiver_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static SimStateReceiver_Factory create(Provider<Context> contextProvider) {
    return new SimStateReceiver_Factory(contextProvider);
  }

  public static SimStateReceiver newInstance() {
    return new SimStateReceiver();
  }
}
