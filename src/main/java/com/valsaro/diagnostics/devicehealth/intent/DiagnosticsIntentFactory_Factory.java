/*
 * Supplies DiagnosticsIntentFactory instances for the component. get() constructs one through
 * newInstance, then overwrites its context field with the value from contextProvider, so the
 * provider's Context replaces whatever the constructor's own injection set.
 */
package com.valsaro.diagnostics.devicehealth.intent;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiagnosticsIntentFactory_Factory implements Factory<DiagnosticsIntentFactory> {
  private final Provider<Context> contextProvider;

  public DiagnosticsIntentFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DiagnosticsIntentFactory get() {
    DiagnosticsIntentFactory instance = newInstance();
    DiagnosticsIntentFactory_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static DiagnosticsIntentFactory_Factory create(Provider<Context> contextProvider) {
    return new DiagnosticsIntentFactory_Factory(contextProvider);
  }

  public static DiagnosticsIntentFactory newInstance() {
    return new DiagnosticsIntentFactory();
  }
}
