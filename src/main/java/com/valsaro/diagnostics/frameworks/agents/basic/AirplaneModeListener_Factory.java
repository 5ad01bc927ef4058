/*
 * Creates AirplaneModeListener objects for Dagger: get() builds a new instance with newInstance(),
 * then writes a Context from the held provider into its context field.
 */
package com.valsaro.diagnostics.frameworks.agents.basic;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AirplaneModeListener_Factory implements Factory<AirplaneModeListener> {
  private final Provider<Context> contextProvider;

  public AirplaneModeListener_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AirplaneModeListener get() {
    AirplaneModeListener instance = newInstance();
    // This runs after the constructor, so this Context replaces any that the constructor's own
    // component injection set.
    AirplaneModeListener_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static AirplaneModeListener_Factory create(Provider<Context> contextProvider) {
    return new AirplaneModeListener_Factory(contextProvider);
  }

  public static AirplaneModeListener newInstance() {
    return new AirplaneModeListener();
  }
}
