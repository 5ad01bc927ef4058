/*
 * Dagger factory for the unscoped State binding, calling AppModule.provideAppState on every get.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import com.valsaro.tmoid.sdk.impl.store.State;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAppStateFactory implements Factory<State> {
  public final AppModule module;

  public AppModule_ProvideAppStateFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public State get() {
    // Nothing caches here, so each get asks Store for state again; a null state throws
    // NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideAppState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<State> create(AppModule module) {
    return new AppModule_ProvideAppStateFactory(module);
  }
}
