/*
 * Dagger factory that supplies the AccessToken binding by calling AppModule.provideAccessToken and
 * rejecting a null result.
 */
package com.valsaro.tmoid.sdk.impl.dagger;

import com.valsaro.tmoid.sdk.AccessToken;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideAccessTokenFactory implements Factory<AccessToken> {
  public final AppModule module;

  public AppModule_ProvideAccessTokenFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AccessToken get() {
    // Each get calls the module again; singleton caching happens where the component wraps this
    // factory, and a null return throws NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideAccessToken(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AccessToken> create(AppModule module) {
    return new AppModule_ProvideAccessTokenFactory(module);
  }
}
