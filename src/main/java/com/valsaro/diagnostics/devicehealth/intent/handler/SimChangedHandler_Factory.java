/*
 * Supplies SimChangedHandler instances: get() builds one through newInstance, then sets its
 * context field from the provider using SimChangedHandler_MembersInjector.
 */
package com.valsaro.diagnostics.devicehealth.intent.handler;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimChangedHandler_Factory implements Factory<SimChangedHandler> {
  private final Provider<Context> contextProvider;

  public SimChangedHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SimChangedHandler get() {
    SimChangedHandler instance = newInstance();
    // This runs after the constructor, so the provider's value is what the context field finally
    // holds.
    SimChangedHandler_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static SimChangedHandler_Factory create(Provider<Context> contextProvider) {
    return new SimChangedHandler_Factory(contextProvider);
  }

  public static SimChangedHandler newInstance() {
    return new SimChangedHandler();
  }
}
