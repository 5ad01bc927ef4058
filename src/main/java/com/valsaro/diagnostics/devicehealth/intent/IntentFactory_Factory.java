/*
 * Creates IntentFactory instances for the component. get() calls newInstance, sets the context
 * field from contextProvider, replacing the value the constructor injected, and returns the
 * object; create only wraps the provider.
 */
package com.valsaro.diagnostics.devicehealth.intent;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntentFactory_Factory implements Factory<IntentFactory> {
  private final Provider<Context> contextProvider;

  public IntentFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IntentFactory get() {
    IntentFactory instance = newInstance();
    IntentFactory_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static IntentFactory_Factory create(Provider<Context> contextProvider) {
    return new IntentFactory_Factory(contextProvider);
  }

  public static IntentFactory newInstance() {
    return new IntentFactory();
  }
}
