/*
 * Hands Dagger the Context from the module on each request and fails fast rather than passing a
 * null on to whatever depends on it.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the Context binding; each get calls straight through to the module.
 */
public final class AppModule_ProvideApplicationContextFactory implements Factory<Context> {
  public final AppModule module;

  public AppModule_ProvideApplicationContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // checkNotNull throws NullPointerException with this message if provideApplicationContext
    // returns null.
    return Preconditions.checkNotNull(module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory on each call; no instance is cached here.
   */
  public static Factory<Context> create(AppModule module) {
    return new AppModule_ProvideApplicationContextFactory(module);
  }
}
