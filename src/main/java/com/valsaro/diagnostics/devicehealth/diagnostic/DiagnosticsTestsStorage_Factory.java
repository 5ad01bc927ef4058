/*
 * Dagger Factory for the storage: get runs the no-argument constructor through newInstance, then
 * sets context from the provider.
 */
package com.valsaro.diagnostics.devicehealth.diagnostic;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DiagnosticsTestsStorage_Factory implements Factory<DiagnosticsTestsStorage> {
  private final Provider<Context> contextProvider;

  public DiagnosticsTestsStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DiagnosticsTestsStorage get() {
    DiagnosticsTestsStorage instance = newInstance();
    // Runs after the constructor, so the context it writes replaces whatever the constructor's own
    // inject call left in the field.
    DiagnosticsTestsStorage_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static DiagnosticsTestsStorage_Factory create(Provider<Context> contextProvider) {
    return new DiagnosticsTestsStorage_Factory(contextProvider);
  }

  public static DiagnosticsTestsStorage newInstance() {
    return new DiagnosticsTestsStorage();
  }
}
