/*
 * Factory singleton that builds a new AsyncCallRunner on every get call.
 */
package com.valsaro.tmoid.sdk.impl.async;

import dagger.internal.Factory;

public enum AsyncCallRunner_Factory implements Factory<AsyncCallRunner> {
  INSTANCE;

  @Override
  public AsyncCallRunner get() {
    return new AsyncCallRunner();
  }

  public static Factory<AsyncCallRunner> create() {
    return INSTANCE;
  }
}
