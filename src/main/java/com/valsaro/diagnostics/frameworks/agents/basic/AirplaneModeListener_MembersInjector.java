/*
 * Fills the context field of an already built AirplaneModeListener: injectMembers asks the
 * provider for a Context on each call, while the static injectContext takes the Context directly,
 * which is how the factory uses it.
 */
package com.valsaro.diagnostics.frameworks.agents.basic;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AirplaneModeListener_MembersInjector implements MembersInjector<AirplaneModeListener> {
  private final Provider<Context> contextProvider;

  public AirplaneModeListener_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<AirplaneModeListener> create(Provider<Context> contextProvider) {
    return new AirplaneModeListener_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(AirplaneModeListener instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(AirplaneModeListener instance, Context context) {
    // This is a plain field write with no null check.
    instance.context = context;
  }
}
