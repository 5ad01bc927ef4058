/*
 * Supplies the application Context as a Factory. Both get and the static provideApplicationContext
 * delegate to SdkModule.provideApplicationContext and throw if it returns null, so a null Context
 * is never handed out.
 */
package com.valsaro.diagnostics.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SdkModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final SdkModule module;

  public SdkModule_ProvideApplicationContextFactory(SdkModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideApplicationContext(module);
  }

  public static SdkModule_ProvideApplicationContextFactory create(SdkModule module) {
    return new SdkModule_ProvideApplicationContextFactory(module);
  }

  public static Context provideApplicationContext(SdkModule instance) {
    return Preconditions.checkNotNull(
        instance.provideApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
