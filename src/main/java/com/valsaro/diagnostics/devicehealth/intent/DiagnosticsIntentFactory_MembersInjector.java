/*
 * Writes a Context into a DiagnosticsIntentFactory's public context field. injectMembers fetches a
 * Context from the provider on each call, and the static injectContext is also used by the
 * factory, so both paths set the field the same way.
 */
package com.valsaro.diagnostics.devicehealth.intent;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DiagnosticsIntentFactory_MembersInjector
    implements MembersInjector<DiagnosticsIntentFactory> {
  private final Provider<Context> contextProvider;

  public DiagnosticsIntentFactory_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<DiagnosticsIntentFactory> create(
      Provider<Context> contextProvider) {
    return new DiagnosticsIntentFactory_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(DiagnosticsIntentFactory instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(DiagnosticsIntentFactory instance, Context context) {
    instance.context = context;
  }
}
