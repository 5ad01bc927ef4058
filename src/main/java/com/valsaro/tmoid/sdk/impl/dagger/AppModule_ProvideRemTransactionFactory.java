/*
 * Hands Dagger the RemTransaction from the module on each request and fails fast rather than
 * passing a null on to whatever depends on it.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import com.valsaro.tmoid.sdk.impl.outbound.rem.RemTransaction;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory for the RemTransaction binding; each get calls straight through to the module.
 */
public final class AppModule_ProvideRemTransactionFactory implements Factory<RemTransaction> {
  public final AppModule module;

  public AppModule_ProvideRemTransactionFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public RemTransaction get() {
    // checkNotNull throws NullPointerException with this message if provideRemTransaction returns
    // null.
    return Preconditions.checkNotNull(module.provideRemTransaction(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Builds a new factory on each call; nothing is cached, so any reuse happens wherever Dagger
   * stores this factory.
   */
  public static Factory<RemTransaction> create(AppModule module) {
    return new AppModule_ProvideRemTransactionFactory(module);
  }
}
