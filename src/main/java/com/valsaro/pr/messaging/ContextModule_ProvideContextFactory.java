/*
 * Wraps ContextModule's Android Context method as a Dagger Factory<Context>. The cached Context
 * goes to SharedPreferencesConfigurationCache, ConfigurationReader, LpSdeSender and LpSdkHandler.
 */
package com.valsaro.pr.messaging;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} for {@link ContextModule#provideContext()}.
 */
public final class ContextModule_ProvideContextFactory implements Factory<Context> {
  public final ContextModule module;

  public ContextModule_ProvideContextFactory(ContextModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextModule_ProvideContextFactory create(ContextModule module) {
    return new ContextModule_ProvideContextFactory(module);
  }

  public static Context provideContext(ContextModule instance) {
    // Rejects null with a NullPointerException, so none of those four consumers is handed a null
    // Context by this factory.
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
