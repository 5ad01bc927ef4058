/*
 * Dagger factory that creates a new Prefs from the context supplied by contextProvider on each get
 * call. It keeps no instance, and create only wraps the provider.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Prefs_Factory implements Factory<Prefs> {
  public final Provider<Context> contextProvider;

  public Prefs_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Prefs get() {
    return new Prefs(contextProvider.get());
  }

  public static Factory<Prefs> create(Provider<Context> contextProvider) {
    return new Prefs_Factory(contextProvider);
  }
}
